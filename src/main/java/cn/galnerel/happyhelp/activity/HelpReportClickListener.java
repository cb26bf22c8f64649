package cn.galnerel.happyhelp.activity;

/**
 * Right button of the helper's report bar. It opens the same report dialog as the end-event
 * choice; the entered reason is sent with postReport.
 */
class HelpReportClickListener extends ReportDialogClickListener {
	HelpReportClickListener(CommonRoomActivity activity) {
		super(activity);
	}
}
