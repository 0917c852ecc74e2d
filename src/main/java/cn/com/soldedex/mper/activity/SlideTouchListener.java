/*
 * Touch handler that lets the user drag the slide menu sideways and, on release, snaps it to the
 * menu or to the content. While sliding is off in the app, it does nothing and returns false. Down
 * records the start point, move follows the finger with the margin clamped between menuLeftMargin
 * and unusedIndex, and up asks the owner which way to scroll before finishSlide.
 */
package cn.com.soldedex.mper.activity;

import android.view.MotionEvent;
import android.view.View;

class SlideTouchListener implements View.OnTouchListener {
    final NewMainActivity owner;

    SlideTouchListener(NewMainActivity activity) {
        owner = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!owner.app.isSlideEnabled()) {
            return false;
        }
        owner.trackTouch(event);
        // Action codes are MotionEvent values: 0 is down, 1 is up and 2 is move.
        switch (event.getAction()) {
            case 0:
                MyLoveActivity.flagEnabled = true;
                // At down, touchDownX holds the start x and downX the start y; at move, touchDownY
                // and downY take the current x and y.
                owner.touchDownX = event.getRawX();
                owner.downX = event.getRawY();
                break;
            case 1:
                owner.touchCurX = event.getRawX();
                if (owner.wantToShowContent()) {
                    if (owner.shouldScrollToContent()) {
                        owner.scrollToContent();
                        // flagLoaded records where the menu ends up: true after scrollToMenu and
                        // false after scrollToContent.
                        MyLoveActivity.flagLoaded = false;
                    } else {
                        owner.scrollToMenu();
                        MyLoveActivity.flagLoaded = true;
                    }
                } else if (owner.wantToShowMenu()) {
                    if (owner.shouldScrollToMenu()) {
                        owner.scrollToMenu();
                        MyLoveActivity.flagLoaded = true;
                    } else {
                        owner.scrollToContent();
                        MyLoveActivity.flagLoaded = false;
                    }
                }
                owner.finishSlide();
                break;
            case 2:
                owner.touchDownY = event.getRawX();
                owner.downY = event.getRawY();
                // only a mainly horizontal move drags the menu
                if (Math.abs(owner.touchDownY - owner.touchDownX) > Math.abs(owner.downY - owner.downX)) {
                    // A sideways drag clears the flagEnabled that the down event set.
                    MyLoveActivity.flagEnabled = false;
                    // sX is the sideways distance from the start. With the menu open it becomes
                    // the margin itself; otherwise it is added to menuLeftMargin, so a margin of
                    // -200 dragged 50 gives -150.
                    int sX = (int) (owner.touchDownY - owner.touchDownX);
                    if (NewMainActivity.menuOpen) {
                        NewMainActivity.menuParams.leftMargin = sX;
                    } else {
                        NewMainActivity.menuParams.leftMargin = sX + owner.menuLeftMargin;
                    }
                    if (NewMainActivity.menuParams.leftMargin < owner.menuLeftMargin) {
                        NewMainActivity.menuParams.leftMargin = owner.menuLeftMargin;
                    } else if (NewMainActivity.menuParams.leftMargin > owner.unusedIndex) {
                        NewMainActivity.menuParams.leftMargin = owner.unusedIndex;
                    }
                    NewMainActivity.menuView.setLayoutParams(NewMainActivity.menuParams);
                    // Returning true consumes the move, so the view's own touch handling does not
                    // run for it.
                    return true;
                }
                break;
            default:
                return false;
        }
        // Down, up and mostly vertical moves return false, so the view still receives them.
        return false;
    }
}
