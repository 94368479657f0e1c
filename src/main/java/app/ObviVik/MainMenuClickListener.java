package app.ObviVik;

import android.view.View;

import app.ObviVik.newly.main.MainMenuActivity;

/**
 * Click listener bound to a main menu activity whose onClick does nothing, so taps on attached
 * views have no effect.
 */
public class MainMenuClickListener implements View.OnClickListener {

    public final MainMenuActivity activity;

    public MainMenuClickListener(MainMenuActivity mainMenuActivity) {
        activity = mainMenuActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
