/*
 * Declares an activity that adds nothing to the inherited ComponentActivity.
 */
package com.selletix.mobile.app;

import androidx.activity.ComponentActivity;

public final class ComposeTestHostActivity extends ComponentActivity {
}
