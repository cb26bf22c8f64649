/*
 * Places a bid when clicked. It takes the gold increment of the price row selected on the
 * activity's bidWheel, adds it to the activity's current price, and passes the total to submitBid.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class BidIncreaseClickListener implements View.OnClickListener {

	final BidActivity activity;

	BidIncreaseClickListener(BidActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// With no price rows there is nothing to add, so the click is ignored and no bid is sent.
		if (activity.priceBeans == null || activity.priceBeans.isEmpty()) {
			return;
		}
		int addPrice = 0;
		int position = activity.priceBeans.size();
		for (int i = 0; i < position; i++) {
			if (activity.bidWheel.getCurrentItem() == i) {
				addPrice = Integer.parseInt(activity.priceBeans.get(i)
						.getGold().toString());
			}
		}

		// For example, a selected row with gold 10 and a price of "200" gives a bid of 210. A
		// non-numeric price or gold value makes parseInt throw NumberFormatException.
		int bidGold = addPrice + Integer.parseInt(activity.price);

		activity.submitBid(bidGold);
	}
}
