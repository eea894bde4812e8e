/*
 * Ends the item flow by reading the code, name and type string extras, setting the name as the
 * title text and loading a large asset picture whose path joins a fixed prefix, the type and the
 * code.
 */
package com.rentarix.rainbow_lucky_blocks_mod;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Last step after BlockDetailActivity: shows the item's name and picture from the same three
 * extras.
 */
public class BlockRewardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.block_reward);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        String imageCode = getIntent().getStringExtra("Vil8si4rnih29");
        String itemName = getIntent().getStringExtra("smvxtwm");
        String itemType = getIntent().getStringExtra("smvxtwmnum");

        ((TextView) findViewById(R.id.luajrmtakrohgbgxg)).setText(itemName);
        ImageView image = findViewById(R.id.adpkbnguhnnxp);
        // For type "2" and code "3" this reads big/nz9pxlth7nn9nglm23.jpg, so the type always
        // comes before the code in the file name.
        image.setImageBitmap(BlockDetailActivity.loadAssetBitmap(this, "big/nz9pxlth7nn9nglm" + itemType + imageCode + ".jpg"));
    }
}
