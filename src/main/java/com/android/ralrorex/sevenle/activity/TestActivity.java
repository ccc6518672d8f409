package com.android.ralrorex.sevenle.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The developers' test screen, opened by tapping the user's name on the Mine tab. It holds
 * nothing of its own.
 */
public class TestActivity extends AppCompatActivity {
}
