package cn.galnerel.happyhelp.activity;

import android.view.View;

class FinishWithOkClickListener implements View.OnClickListener {
    final SolveProInfoActivity solveProInfoActivity;

    FinishWithOkClickListener(SolveProInfoActivity solveProInfoActivity) {
        this.solveProInfoActivity = solveProInfoActivity;
    }

    @Override
    public void onClick(View v) {
        // -1 is Activity.RESULT_OK. It is set before finish so the caller's onActivityResult
        // receives it.
        solveProInfoActivity.setResult(-1);
        solveProInfoActivity.finish();
    }
}
