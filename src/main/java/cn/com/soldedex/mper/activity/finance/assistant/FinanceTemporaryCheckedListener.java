/*
 * Reacts to each choice in the deposit calculator's radio groups by writing the chosen deposit
 * type, term, rate or calculation mode straight into the fields and views of the
 * FinanceTemporaryActivity given at construction. Each branch first dismisses the activity's
 * dialog if one exists, then updates the labels. Every branch clears totalView, so a total
 * computed for earlier inputs does not stay on screen. Term choices also store the looked-up rate
 * and a years value on the activity, while the two mode choices only relabel the amount fields.
 * Ids that match no case leave everything unchanged.
 */
package cn.com.soldedex.mper.activity.finance.assistant;

import android.widget.RadioGroup;

import cn.com.soldedex.mper.R;

class FinanceTemporaryCheckedListener implements RadioGroup.OnCheckedChangeListener {
    FinanceTemporaryCheckedListener(FinanceTemporaryActivity financeTemporaryActivity) {
        this.activity = financeTemporaryActivity;

    }

    /**
     * chooseId is the id of the newly checked button; there is no default branch, so any unlisted
     * id, including the -1 that RadioGroup reports when a group is cleared, does nothing.
     */
    public void onCheckedChanged(RadioGroup group, int chooseId) {
        switch (chooseId) {
            case R.id.wholeSeek:
                // The dialog is dismissed only when one exists, so a selection made while no
                // dialog was created does not throw.
                if (this.activity.dialog != null) {
                    this.activity.dialog.dismiss();
                }

                // Choosing a deposit type resets the term to its first option and that term's
                // rate.
                this.activity.depositTypeView.setText(this.activity.typeWholeButton.getText().toString());
                // The label, the years value of 3 and the rate key match what the save1_1ZhengBtn
                // branch sets, so the screen looks like a fresh pick of that first term.
                this.activity.saveView.setText("三个月");
                this.activity.termEdit.setText(this.activity.findRate("3MCNYZCZQ"));
                this.activity.totalView.setText("");
                this.activity.years = 3;
                return;
            case R.id.scatteredWhole:
                if (this.activity.dialog != null) {
                    this.activity.dialog.dismiss();
                }

                this.activity.depositTypeView.setText(this.activity.typeScatteredButton.getText().toString());
                // This reset mirrors the lczq_1nianBtn branch, with the same rate key and years
                // 12, except that the label here is a fixed string rather than that button's text.
                this.activity.saveView.setText("一年");
                this.activity.termEdit.setText(this.activity.findRate("1YCNYLCZQ"));
                this.activity.totalView.setText("");
                this.activity.years = 12;
                return;
            case R.id.save1_1ZhengBtn:
                if (this.activity.dialog != null) {
                    this.activity.dialog.dismiss();
                }

                this.activity.saveView.setText(this.activity.oneYearButton.getText().toString());
                // Each term branch follows one pattern: it keeps the rate found for the button's
                // key in selectedRate, shows it in termEdit and sets years, with values across
                // branches of 3, 6, 12, 24, 36 and 60.
                this.activity.selectedRate = this.activity.findRate("3MCNYZCZQ");
                this.activity.termEdit.setText(this.activity.selectedRate);
                this.activity.totalView.setText("");
                this.activity.years = 3;
                return;
            case R.id.save1_2ZhengBtn:
                if (this.activity.dialog != null) {
                    this.activity.dialog.dismiss();
                }

                this.activity.saveView.setText(this.activity.twoYearButton.getText().toString());
                this.activity.selectedRate = this.activity.findRate("6MCNYZCZQ");
                this.activity.termEdit.setText(this.activity.selectedRate);
                this.activity.totalView.setText("");
                this.activity.years = 6;
                return;
            case R.id.save1_3ZhengBtn:
                if (this.activity.dialog != null) {
                    this.activity.dialog.dismiss();
                }

                this.activity.saveView.setText(this.activity.threeYearButton.getText().toString());
                this.activity.selectedRate = this.activity.findRate("1YCNYZCZQ");
                this.activity.termEdit.setText(this.activity.selectedRate);
                this.activity.totalView.setText("");
                this.activity.years = 12;
                return;
            case R.id.save1_4ZhengBtn:
                if (this.activity.dialog != null) {
                    this.activity.dialog.dismiss();
                }

                this.activity.saveView.setText(this.activity.fourYearButton.getText().toString());
                this.activity.selectedRate = this.activity.findRate("2YCNYZCZQ");
                this.activity.termEdit.setText(this.activity.selectedRate);
                this.activity.totalView.setText("");
                this.activity.years = 24;
                return;
            case R.id.save1_5ZhengBtn:
                if (this.activity.dialog != null) {
                    this.activity.dialog.dismiss();
                }

                this.activity.saveView.setText(this.activity.fiveYearButton.getText().toString());
                this.activity.selectedRate = this.activity.findRate("3YCNYZCZQ");
                this.activity.termEdit.setText(this.activity.selectedRate);
                this.activity.totalView.setText("");
                this.activity.years = 36;
                return;
            case R.id.save1_6ZhengBtn:
                if (this.activity.dialog != null) {
                    this.activity.dialog.dismiss();
                }

                this.activity.saveView.setText(this.activity.sixYearButton.getText().toString());
                this.activity.selectedRate = this.activity.findRate("5YCNYZCZQ");
                this.activity.termEdit.setText(this.activity.selectedRate);
                this.activity.totalView.setText("");
                this.activity.years = 60;
                return;
            case R.id.lczq_1nianBtn:
                if (this.activity.dialog != null) {
                    this.activity.dialog.dismiss();
                }

                this.activity.saveView.setText(this.activity.lingOneYearButton.getText().toString());
                // The lczq branches reuse the years values 12, 36 and 60 of the save1 branches but
                // look up their own keys, so two terms with equal years can still show different
                // rates.
                this.activity.selectedRate = this.activity.findRate("1YCNYLCZQ");
                this.activity.termEdit.setText(this.activity.selectedRate);
                this.activity.totalView.setText("");
                this.activity.years = 12;
                return;
            case R.id.lczq_3nianBtn:
                if (this.activity.dialog != null) {
                    this.activity.dialog.dismiss();
                }

                this.activity.saveView.setText(this.activity.lingThreeYearButton.getText().toString());
                this.activity.selectedRate = this.activity.findRate("3YCNYZCLQ");
                this.activity.termEdit.setText(this.activity.selectedRate);
                this.activity.totalView.setText("");
                this.activity.years = 36;
                return;
            case R.id.lczq_5nianBtn:
                if (this.activity.dialog != null) {
                    this.activity.dialog.dismiss();
                }

                this.activity.saveView.setText(this.activity.lingFiveYearButton.getText().toString());
                this.activity.selectedRate = this.activity.findRate("5YCNYCBQX");
                this.activity.termEdit.setText(this.activity.selectedRate);
                this.activity.totalView.setText("");
                this.activity.years = 60;
                return;
            case R.id.countCQ_JE:
                if (this.activity.dialog != null) {
                    this.activity.dialog.dismiss();
                }

                // The two mode branches swap which of the two strings principalLabel and
                // totalLabel show. They leave years, selectedRate and termEdit as they are, so
                // only the labels and calculateView change.
                this.activity.calculateView.setText(this.activity.countPrincipalButton.getText().toString());
                this.activity.principalLabel.setText(this.activity.getResources().getString(R.string.daoQiBenXiJE));
                this.activity.totalLabel.setText(this.activity.getResources().getString(R.string.chuQiSaveJE));
                this.activity.totalView.setText("");
                return;
            case R.id.countBXBtn:
                if (this.activity.dialog != null) {
                    this.activity.dialog.dismiss();
                }


                // This mirrors the countCQ_JE branch: principalLabel gets chuQiSaveJE and
                // totalLabel gets daoQiBenXiJE.
                this.activity.calculateView.setText(this.activity.countPrincipalInterestButton.getText().toString());
                this.activity.principalLabel.setText(this.activity.getResources().getString(R.string.chuQiSaveJE));
                this.activity.totalLabel.setText(this.activity.getResources().getString(R.string.daoQiBenXiJE));
                this.activity.totalView.setText("");
                return;
        }
    }

    /**
     * Each branch reads and writes the activity's fields directly, so those fields must be
     * package-visible. The views must already be found before any group can fire, and the dialog
     * must be assigned or null.
     */
    final FinanceTemporaryActivity activity;
}
