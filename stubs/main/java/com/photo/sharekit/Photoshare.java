// Stand-in for the outside share screen (com.photo.sharekit): shows the image given as the
// Intent's data Uri and offers to share it through an ACTION_SEND chooser. A null Uri shows nothing.
package com.photo.sharekit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class Photoshare extends Activity implements View.OnClickListener {

	private Uri imageUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageUri = getIntent().getData();
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		ImageView image = new ImageView(this);
		if (imageUri != null) {
			image.setImageURI(imageUri);
		}
		layout.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		Button share = new Button(this);
		share.setText("Share");
		share.setEnabled(imageUri != null);
		share.setOnClickListener(this);
		layout.addView(share);
		setContentView(layout);
	}

	@Override
	public void onClick(View view) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("image/*");
		send.putExtra(Intent.EXTRA_STREAM, imageUri);
		startActivity(Intent.createChooser(send, "Share image"));
	}
}
