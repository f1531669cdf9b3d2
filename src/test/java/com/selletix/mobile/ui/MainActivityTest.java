package com.selletix.mobile.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.selletix.mobile.R;
import com.selletix.stubs.keystore.AndroidKeyStoreStandIn;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private MainActivity activity;

  @BeforeClass
  public static void deviceKeyStore() {
    AndroidKeyStoreStandIn.install();
  }

  @Before
  public void start() {
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void signInWithEmptyFieldsShowsTheCodesMessage() {
    activity.findViewById(R.id.welcome_sign_in).performClick();
    assertEquals(View.VISIBLE, activity.findViewById(R.id.login_panel).getVisibility());

    activity.findViewById(R.id.login_button).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals("Email and password are required.",
        ((android.widget.TextView) activity.findViewById(R.id.status)).getText().toString());
  }

  @Test
  public void tabsSwitchPages() {
    activity.findViewById(R.id.work_tab).performClick();
    assertEquals(View.VISIBLE, activity.findViewById(R.id.work_page).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.dashboard_page).getVisibility());

    activity.findViewById(R.id.settings_tab).performClick();
    assertEquals(View.VISIBLE, activity.findViewById(R.id.settings_page).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.work_page).getVisibility());
  }

  @Test
  public void savingAProfileWithoutAnEmailShowsTheCodesMessage() {
    activity.findViewById(R.id.settings_tab).performClick();
    activity.findViewById(R.id.profile_edit_button).performClick();
    ((android.widget.EditText) activity.findViewById(R.id.profile_name_input)).setText("Rudo Moyo");
    activity.findViewById(R.id.save_profile_button).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals("Enter a valid name and email address.",
        ((android.widget.TextView) activity.findViewById(R.id.status)).getText().toString());
  }
}
