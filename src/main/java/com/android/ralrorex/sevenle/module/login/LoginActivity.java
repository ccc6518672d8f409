package com.android.ralrorex.sevenle.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The login entry, opened when no login is stored (from the splash screen, or after a logout). It
 * hands over to the phone login, from which the password login and the WeChat and QQ logins are
 * reached, and closes, so back from the login leaves the app.
 */
public class LoginActivity extends AppCompatActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen shows no layout and only forwards. Finishing it right after the start keeps
        // it out of the back stack.
        PhoneLoginActivity.start(this);
        finish();
    }
}
