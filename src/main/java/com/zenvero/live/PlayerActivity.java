package com.zenvero.live;

import androidx.appcompat.app.AppCompatActivity;

/** The phone player. */
public class PlayerActivity extends AppCompatActivity {
}
