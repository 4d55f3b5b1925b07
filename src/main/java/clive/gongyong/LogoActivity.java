/*
 * onCreate wires four buttons through start, and each one launches MainActivity3 carrying a
 * one-character "Code" string extra.
 */
package clive.gongyong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The launcher. Each button opens the colouring screen with the "Code" extra that MainActivity3
 * reads: "1" and "2" are the two picture sets, "3" the saved pictures, "4" blank paper.
 */
public class LogoActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logo);

		start(R.id.but1, "1");
		start(R.id.but2, "2");
		start(R.id.but3, "3");
		start(R.id.but4, "4");
	}

	/**
	 * code is final so the anonymous listener can capture it. If the id is missing from
	 * activity_logo, findViewById gives null and this line throws NullPointerException.
	 */
	void start(int id, final String code) {
		findViewById(id).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(LogoActivity.this, MainActivity3.class);
				i.putExtra("Code", code);
				startActivity(i);
			}
		});
	}
}
