/*
 * Starts the system content picker for any image type. When it returns with a picked item, it
 * starts CropActivity with that item's URI as a string extra named "imageuri", which CropActivity
 * reads as the picture to crop.
 */
package com.jalritix.tattoo.photo.editor.body.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalritix.tattoo.photo.editor.body.R;

/**
 * The start screen: picks a body photo and hands it to CropActivity.
 */
public class MainActivity extends BaseActivity {
    /**
     * Request code that ties the picker's answer back to onActivityResult; a result under any
     * other code starts nothing.
     */
    static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void pickImage(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_IMAGE);
    }

    /**
     * A cancelled pick opens nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checking both the intent and its data means a result without either starts no
        // CropActivity. The URI is passed on as a string, not as a Uri.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent intent = new Intent(this, CropActivity.class);
            intent.putExtra("imageuri", data.getData().toString());
            startActivity(intent);
        }
    }
}
