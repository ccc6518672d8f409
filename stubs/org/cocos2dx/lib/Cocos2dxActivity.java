// Stand-in for the Cocos2d-x Java library (org.cocos2dx.lib.Cocos2dxActivity): the game screen's base, which
// registers itself with Cocos2dxHelper; no game engine runs.
package org.cocos2dx.lib;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Cocos2dxActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.init(this);
    }
}
