/*
 * Click handler that toggles the slide menu and then sets the alpha of the footer's background
 * from the item count: 90 for an even count and 150 for an odd one, so 3 items give 150.
 */
package cn.com.soldedex.mper.activity;

import android.view.View;

class MyLoveBackgroundClickListener implements View.OnClickListener {
    final MyLoveActivity owner;

    MyLoveBackgroundClickListener(MyLoveActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        NewMainActivity.toggleMenu();
        if (owner.myLoveAdapter.getItems() != null) {
            if (owner.myLoveAdapter.getItems().size() % 2 == 0) {
                owner.footerView.getBackground().setAlpha(90);
            } else {
                owner.footerView.getBackground().setAlpha(150);
            }
        }
    }
}
