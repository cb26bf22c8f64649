package cn.galnerel.happyhelp.activity;

import android.app.Activity;
import android.view.View;

class FinishWithOkClickListener implements View.OnClickListener {
    final SolveProInfoActivity solveProInfoActivity;

    FinishWithOkClickListener(SolveProInfoActivity solveProInfoActivity) {
        this.solveProInfoActivity = solveProInfoActivity;
    }

    @Override
    public void onClick(View v) {
        // RESULT_OK is set before finish so the caller's onActivityResult receives it.
        solveProInfoActivity.setResult(Activity.RESULT_OK);
        solveProInfoActivity.finish();
    }
}
