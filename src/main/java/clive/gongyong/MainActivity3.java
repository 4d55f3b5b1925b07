/*
 * Runs a colouring screen. A page bitmap is loaded from drawables or from saved pictures, shown by
 * MyView2, and painted either by tap-to-fill or by freehand strokes. All drawing goes into the one
 * mutable bitmap mBitmap through mCanvas, and the Move tasks replace both, with a fresh mPath,
 * whenever the user picks a gallery page or resets it. The colour in use lives in the static
 * CHOICCOLOR: the button handlers M1 and M write it, and it is read when a fill starts or a stroke
 * begins, while flag chooses between fill and brush mode. Fills run FloodFill inside TheTask off
 * the UI thread, and the save button writes mBitmap to external storage as a PNG and adds it to
 * the media store, which the third gallery mode reads back.
 */
package clive.gongyong;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.jm.co.shallwead.sdk.ShallWeAdBanner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.Queue;

/**
 * The activity is itself the seek bar listener, so onProgressChanged below receives the brush-size
 * bar created in onCreate.
 */
public class MainActivity3 extends Activity implements SeekBar.OnSeekBarChangeListener {
	
	/**
	 * Joined after APP_PATH_SD_CARD under the external storage root to form the save folder. The
	 * media-store query in onCreate filters on the same folder name.
	 */
	public static final String APP_THUMBNAIL_PATH_SD_CARD = "dinosaurcoloring";
	public static final String APP_PATH_SD_CARD = "/MYDINOSAUR/";
	/**
	 * The size every page bitmap is scaled to: bitmapWidth is the display width and bitmapHeight
	 * is that width plus 100, both set in onCreate.
	 */
	int bitmapHeight;
	int bitmapWidth;
	/**
	 * height and width size only the first scaling step in onCreate, and height is the display
	 * height less 400.
	 */
	int height;
	int width;
	int iH;
	int iW;
	String mSdPath;
	View v;
	View v111;
	View v222;
	/**
	 * The gallery index last tapped. The Move tasks read it to pick the page, and the reset button
	 * reuses it, so it is 0 until the first tap.
	 */
	int galleryPosition = 0;
	Gallery gal;
	String code;
	/**
	 * One FloodFill instance serves every TheTask.
	 */
	FloodFill f;
	Animation shake;
	Animation shakeupanddown;
	/**
	 * True selects tap-to-fill in onTouchEvent and false the freehand brush. M1 switches it with
	 * the a1 and b1 buttons.
	 */
	boolean flag = true;
	Paint mPaint;
	MaskFilter mEmboss;
	MaskFilter mBlur;
	/**
	 * The page being coloured. It must stay mutable because fills call setPixel on it and mCanvas
	 * draws into it, and the Move tasks swap in a new one.
	 */
	Bitmap mBitmap;
	/**
	 * Wraps mBitmap. It is created in the MyView2 constructor and recreated whenever a Move task
	 * replaces mBitmap, so strokes always land in the current page.
	 */
	Canvas mCanvas = null;
	private Paint mBitmapPaint;
	/**
	 * The colour for the next fill or stroke, static and shared by all handlers. onCreate and M1
	 * overwrite this starting value.
	 */
	static int CHOICCOLOR = Color.YELLOW;
	static int BACKCOLOR = Color.argb(255, 255, 255, 254);
	static int BACKCOLOR250 = Color.argb(255, 255, 255, 250);
	/**
	 * The freehand stroke in progress, in bitmap coordinates. It is reset at each new touch and at
	 * each page change.
	 */
	Path mPath;
	Paint mPicturePaint;
	Path mPicturePath;
	ProgressDialog pd;
	Resources res;
	BitmapDrawable bd;
	Bitmap bit;
	Bitmap img;
	ProgressDialog pdial;
	MyView2 vw2;
	LinearLayout lineargone1;
	LinearLayout lineargone2;
	LinearLayout bottomlinear;
	float EmX, EmY;

	float SmX, SmY;
	Bitmap Bitmap100;
    
	/**
	 * The minimum move, in pixels on either axis, before touch_move extends the stroke.
	 */
	private static final float TOUCH_TOLERANCE = 4;
	/**
	 * The last accepted touch point of the current stroke, which is the control point of the next
	 * curve segment.
	 */
	private float mX, mY;
	LinearLayout v2;
	private SeekBar mSeekBar;
	/**
	 * The brush-size bar value. The stroke width is half of it, so the starting 50 gives a width
	 * of 25.
	 */
	private int seekprogress = 50;
	 
    /**
     * Shows a toast when the media scanner starts and another when it finishes. It is registered
     * by saveImageToExternalStorage and unregistered in onDestroy.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_MEDIA_SCANNER_STARTED)) {
                Toast.makeText(MainActivity3.this,"Saving ..... ",Toast.LENGTH_SHORT).show();
            } else if (intent.getAction().equals(Intent.ACTION_MEDIA_SCANNER_FINISHED)) {
            	Toast.makeText(MainActivity3.this,"Completed",Toast.LENGTH_SHORT).show();

            }
        }
    };
    
    /**
     * Media-store rows of saved pictures. They are queried only in mode 3, shared by the gallery
     * adapter and Move3, and closed in onDestroy.
     */
    Cursor cursor3;
    
	/**
	 * Writes image as a PNG into the save folder, naming the file with the current time in
	 * milliseconds, then adds a media-store entry for it. It returns true once those steps finish
	 * and false on any exception, which is logged. Each call also registers mReceiver again and
	 * asks for a media rescan so that the toasts appear.
	 */
	public boolean saveImageToExternalStorage(Bitmap image) {
	    String fullPath = Environment.getExternalStorageDirectory().getAbsolutePath()+APP_PATH_SD_CARD+APP_THUMBNAIL_PATH_SD_CARD;
	 
	    try {
	        File dir = new File(fullPath);
	        // mkdirs creates the whole chain, parent folder included, on the first save.
	        if (!dir.exists()) {
	            dir.mkdirs();
	        }
	        OutputStream fOut = null;
	 
	        File file = new File(fullPath, String.valueOf(System.currentTimeMillis())+".png");
	        file.createNewFile();
	        fOut = new FileOutputStream(file);
	 
	        // PNG is lossless, so the quality argument of 100 has no effect on the output.
	        image.compress(Bitmap.CompressFormat.PNG, 100, fOut);
	        fOut.flush();
	        fOut.close();
	 
	        // Adds a media-store entry built from the written file, with the file name as both
	        // title and description.
	        MediaStore.Images.Media.insertImage(getContentResolver(),file.getAbsolutePath(), file.getName(), file.getName());
	        
            // The filter needs the file scheme because the scanner broadcasts carry a file URI. A
            // filter with no data scheme only matches intents that have no data.
            IntentFilter mIntentFilter = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_STARTED);
	            mIntentFilter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
	            mIntentFilter.addDataScheme("file");
	            registerReceiver(mReceiver, mIntentFilter);
	            try {
	            	// Asks for a rescan of the whole external storage root. The scanner's start
	            	// and finish broadcasts then reach mReceiver.
	            	sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
	            } catch (SecurityException e) {
	            	// Android 4.4 and later keep this broadcast to the system. The picture is
	            	// already written and in the media store, so the save has still succeeded.
	            }
	      
	        return true;
	 
	    } catch (Exception e) {
	        Log.e("saveToExternalStorage()", e.getMessage());
	        return false;
	    }
	}
	
	/**
	 * Only builds the dialog into pdial; nothing here shows it.
	 */
	void prgressdialoge() {

		pdial = new ProgressDialog(this);

	}
	 
    /**
     * Filled by the first M1 call, then reused by every later one.
     */
    ViewHolder holder=null;
	LinearLayout liadver;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// Window features must be requested before the content view is set, so this call comes
		// before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_main);
		
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display d = wm.getDefaultDisplay();
		
		// Both page dimensions come from the display width, so each page is 100 pixels taller than
		// it is wide, whatever the display height.
		bitmapHeight = d.getWidth()+100;
		bitmapWidth = d.getWidth();
		height = d.getHeight() - 400;
		width = d.getWidth();
		Intent i = getIntent();
		// The Code extra picks the page source: "1" and "2" are the two drawable series and "3" is
		// saved pictures. Any other value gives a blank page and a gallery without an adapter.
		code = i.getStringExtra("Code");
		bottomlinear = (LinearLayout) findViewById(R.id.bottomlinear);

		v2 = (LinearLayout) findViewById(R.id.linear2);
		v = findViewById(R.id.gallery);
		
		
        res = getResources();
 
        // The starting page for each mode. Mode 3 starts blank because a saved picture is loaded
        // only when it is tapped.
        if (code.equals("1")) {
			bd = (BitmapDrawable) res.getDrawable(R.drawable.a01);	
			}else if (code.equals("2")) {
			bd = (BitmapDrawable) res.getDrawable(R.drawable.ab01);
			}else if (code.equals("3")) {
				bd = (BitmapDrawable) res.getDrawable(R.drawable.paperclear);
				}else {
					bd = (BitmapDrawable) res.getDrawable(R.drawable.paperclear);
				}
        // bd and bit are fields, and the Move tasks overwrite them later from their background
        // threads.
        bit = bd.getBitmap();
        // The page is scaled twice: first to the display width and the display height minus 400,
        // then to bitmapWidth × bitmapHeight. On a 720×1280 display that is 720×880, then 720×820.
        img = Bitmap.createScaledBitmap(bit, width, height, true);
        
        // copy with ARGB_8888 and true returns a mutable bitmap. FloodFill's setPixel and new
        // Canvas(mBitmap) both need one.
        mBitmap= Bitmap.createScaledBitmap(img, bitmapWidth, bitmapHeight, true).copy(Bitmap.Config.ARGB_8888, true);
        
        // Must come after mBitmap is created. This constructor binds mCanvas to it and calls init,
        // which creates mPaint and mPath.
        vw2 = new MyView2(this);
        v2.addView(vw2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));

        gal = new Gallery(this);
        gal.setSpacing(5);
        gal.setAnimationDuration(500);
        gal.setPadding(30, 10, 30, 10);
        FrameLayout fl = (FrameLayout) findViewById(R.id.frame);
        fl.addView(gal, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        
        LinearLayout seeklinear = (LinearLayout)findViewById(R.id.seeklayout);
        mSeekBar = new SeekBar(this);
		// The progress is set before the listener is attached, so this first value does not pass
		// through onProgressChanged. init has already applied the matching width of 25.
		mSeekBar.setProgress(seekprogress);
		mSeekBar.setOnSeekBarChangeListener(this);
		mSeekBar.setPadding(150,15, 20, 0);
		mSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_horizontal_custom));
		mSeekBar.setThumb(getResources().getDrawable(R.drawable.circle_thumb));
		// Hidden until M1 enters brush mode through b1.
		mSeekBar.setVisibility(View.INVISIBLE);
		
		seeklinear.addView(mSeekBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,40)); 
        
        liadver=(LinearLayout)findViewById(R.id.cf);
        // The display name of the current locale's language picks which banner SDK fills the ad
        // area.
        String langu=getResources().getConfiguration().locale.getDisplayLanguage();
        if (langu.equals("한국어")) {
        	
        	banner = new ShallWeAdBanner( this );
        	liadver.addView(banner);
		}else {
        	AdRequest adRequest = new AdRequest();
			AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
			liadver.addView(adView);
			adView.loadAd(adRequest);
		}
        
        
        // Modes 1 and 2 use drawable thumbnail adapters, and mode 3 uses the cursor adapter below.
        // Any other code leaves the gallery without an adapter.
        if (code.equals("1")) {
        	 gal.setAdapter(new ImageAdapter1(this));
			}else if (code.equals("2")) {
				
				  gal.setAdapter(new ImageAdapter2(this));
				}else if (code.equals("3")) {
					// The selection keeps only images whose bucket, the folder holding them, has
					// the same name as APP_THUMBNAIL_PATH_SD_CARD. The null projection returns all
					// columns.
					cursor3 = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, "bucket_display_name='dinosaurcoloring'", null, null);
		    	    ImageCursorAdapter adapter = new ImageCursorAdapter(this, cursor3);
		    	    gal.setAdapter(adapter);
					
				}
        gal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The position is stored before the task starts because the Move tasks read
				// galleryPosition, not a parameter.
				galleryPosition = position;
		        if (code.equals("1")) {
		        	new Move().execute();

		           }else if (code.equals("2")) {
		        	   new Move2().execute();

					}else if (code.equals("3")) {
						new Move3().execute();

					}
			}
		});
        f = new FloodFill();
        
        // mSdPath holds the storage root when storage is mounted and the word unmounted otherwise.
        // saveImageToExternalStorage asks Environment again and does not read it.
        if (Environment.getExternalStorageState().equals(
			     Environment.MEDIA_MOUNTED)) {
			    mSdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
			} else {
			    mSdPath = "unmounted";
			}
        
        ImageButton savebitmap = (ImageButton)findViewById(R.id.savebutton);
        savebitmap.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				 // Saves the current page with every finished fill and stroke, since both are
				 // drawn into mBitmap.
				 saveImageToExternalStorage(mBitmap);
			}
		});
        lineargone1 = (LinearLayout)findViewById(R.id.color1layout);
        lineargone2 = (LinearLayout)findViewById(R.id.color2layout);

        
        // The screen starts with the color1 button marked and its colour chosen, the same colour
        // the color1 case of M1 sets.
        ImageButton color1 = (ImageButton)findViewById(R.id.color1);
        color1.setSelected(true);
        
        color1.setBackgroundResource(R.drawable.j01over);
        CHOICCOLOR = Color.parseColor("#D32729");
   
        
        
        ImageButton firstsetting = (ImageButton)findViewById(R.id.firstsetting);
        // Reloads the page at galleryPosition from its source and drops all colouring; with no
        // gallery tap yet that is position 0. Modes without a gallery get a blank page from Move4.
        firstsetting.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View v) {
				  if (code.equals("1")) {
			        	new Move().execute();

			           }else if (code.equals("2")) {
			        	   new Move2().execute();

						}else if (code.equals("3")) {
							new Move3().execute();

						}else {
							new Move4().execute();
						}
			}
		});
        

	    }

	@Override
	protected void onDestroy() {
		// One unregisterReceiver drops every registration that the saves made. It throws when no
		// save registered the receiver.
		try {
			unregisterReceiver(mReceiver);
		} catch (IllegalArgumentException e) {
		}
		// cursor3 exists only in mode 3.
		if (cursor3 != null) {
			cursor3.close();
		}
		super.onDestroy();
	}

	/**
	 * Creates the shared stroke state, which each MyView2 constructor calls. A second view would
	 * therefore replace the activity's mPaint and mPath. Round joins and caps keep the ends and
	 * corners of the curve segments smooth.
	 */
	void init() {
		mPicturePath = new Path();
		mPath = new Path();
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setDither(true);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		// Integer division: progress 50 gives 25, and 51 also gives 25.
		mPaint.setStrokeWidth(seekprogress/2);
		
		
		// The arguments are, in order, the light direction, the ambient level, the specular level
		// and the blur radius.
		mEmboss = new EmbossMaskFilter(new float[] { 1, 1, 1 }, 0.4f, 6,
				3.5f);

		mBlur = new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL);

	}

	


	/**
	 * Shows saved pictures as 100 × 100 pixel gallery cells. The gallery creates cells with
	 * newView and fills or refills them with bindView as it scrolls.
	 */
	class ImageCursorAdapter extends CursorAdapter {
        public ImageCursorAdapter(Context context, Cursor c) {
            super(context,c);
        }
         
        public void bindView(View view, Context context, Cursor cursor) {
            ImageView img = (ImageView) view;
             
            // getColumnIndexOrThrow throws if the cursor has no _ID column. The query in onCreate
            // asks for all columns.
            long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID));
            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
             
            try {
                // Decodes the full image on the UI thread for each bound cell, and FIT_CENTER then
                // shrinks it into the cell.
                Bitmap bm = MediaStore.Images.Media.getBitmap( getContentResolver( ), uri);
                img.setImageBitmap(bm);
            } catch (Exception e) {
                // A reused cell must not keep the image of the picture it showed before.
                img.setImageDrawable(null);
            }
        }
         
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            ImageView v = new ImageView(context);
            v.setLayoutParams(new Gallery.LayoutParams(100, 100));
            v.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return v;
        }
    }
	
	/**
	 * Displays mBitmap and sends each touch either to a flood fill or to the freehand stroke,
	 * depending on flag.
	 */
	public class MyView2 extends View {

		 private Paint paint100;
	        private Path path;
	        Canvas canvas;		

		public MyView2(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			 init();
		}

		public MyView2(Context context, AttributeSet attrs) {
			super(context, attrs);
			init();
		}

		/**
		 * The constructor onCreate uses. It alone sets up paint100 and path and binds mCanvas, so
		 * mBitmap must exist before it runs.
		 */
		public MyView2(Context context) {
			super(context);
		init();
	        paint100 = new Paint();
	        paint100.setStyle(Paint.Style.STROKE);
	        paint100.setStrokeJoin(Paint.Join.ROUND);
	        paint100.setStrokeWidth(5);
	        path = new Path();
	        mCanvas = new Canvas(mBitmap);
		}

		 /**
		  * Draws the page at the view's origin, so view and bitmap coordinates coincide and touch
		  * positions index pixels directly. The live stroke is then drawn into mBitmap, not onto
		  * the screen canvas. Each frame therefore shows the stroke as it was at the previous
		  * draw, and the stroke is already part of the page before touch_up.
		  */
		 @Override protected void onDraw(Canvas canvas) {
			 this.canvas = canvas;
		        mPaint.setAntiAlias(true);
		     
		        canvas.drawBitmap(mBitmap, 0, 0, paint100);
		        mCanvas.drawPath(mPath,  mPaint);
		 }
	        
	    /**
	     * Reused for each tap; TheTask copies it before the fill starts.
	     */
	    final  Point p1   = new Point();
	    
	     int n,m;
	     int BLUE = Color.BLUE;  
	     int BLACK = Color.BLACK;  
	     int YELLOW = Color.YELLOW;  
	     
	  Canvas mCanvas2 = null;
	  
	     

		/**
		 * Returning true for every event keeps the rest of the gesture coming to this view. Brush
		 * mode needs that for its move and up events.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent event) {
              if(flag) {
  				   int  getx = (int) event.getX();
   			       int  gety = (int) event.getY();
  			       // Compares the raw float coordinates with the bitmap's size before calling
  			       // getPixel, so touches past the right or bottom edge of the page do nothing.
  			       if (mBitmap.getWidth()>event.getX() && mBitmap.getHeight()>event.getY()) { 
   			     	// Pixels exactly equal to Color.BLACK, opaque with all colour channels zero,
   			     	// never start a fill. The palette value #000002 differs from it, so areas
   			     	// filled with that colour can still be refilled.
   			     	if (mBitmap.getPixel(getx, gety)!=Color.BLACK) {
   			    	   switch (event.getAction())
   			    	   {
   			    	   // Only the first touch of a gesture fills; moves and lifts are ignored in
   			    	   // fill mode.
   			    	   case MotionEvent.ACTION_DOWN:
   			    		
	    		    	   p1.x = getx;
	    		    	   p1.y = gety;	    		      
	    		    
	    		       // color of the touched region, to be replaced by the chosen color
	    		        int sourceColor =  mBitmap.getPixel(getx, gety);
	     		        
	    		    	// The fill runs on mBitmap as it is at this moment. If a Move task swaps
	    		    	// pages before the fill ends, the fill still writes into the old bitmap.
	    		    	new TheTask(mBitmap, p1, sourceColor, CHOICCOLOR).execute();
   			    	   break;
   			    	  default:
   			    		  break;
   			    	   }
   			    		  
             		  }
                	  } 
			   }else {    
		      		    	    // Brush mode: the stroke follows the finger, and each move redraws
		      		    	    // so that onDraw copies the path into the page.
		      		    	    float x = event.getX();
		   		  	        float y = event.getY();

		   		  	        switch (event.getAction()) {
		   		  	            case MotionEvent.ACTION_DOWN:
		   		  	                touch_start(x, y);
		   		  	                break;

		   		  	            case MotionEvent.ACTION_MOVE:
		   		  	                touch_move(x, y);
		   		  	                invalidate();
		   		  	                break;
		   		  	            case MotionEvent.ACTION_UP:
		   		  	                touch_up();
		   		  	                invalidate();
		   		  	                break;
		   		  	        }
			   }
			return true;
		}
		  /**
		   * Wraps one flood fill. The touched colour is the region to replace, and CHOICCOLOR,
		   * read at tap time, is the new colour.
		   */
		  class TheTask extends AsyncTask<Void, Integer, Void> {
		         
		         Bitmap bmp;
		         Point pt;
		         int replacementColor, targetColor;
		          
		         /**
		          * sc is the colour found at the touch and tc is the colour to paint. They are
		          * stored as targetColor and replacementColor.
		          */
		         public TheTask(Bitmap bm, Point p, int sc, int tc) {
		             this.bmp = bm;
		             // A copy, because the view's p1 changes with the next tap while this fill runs.
		             this.pt = new Point(p);
		             this.replacementColor = tc;
		             this.targetColor = sc;
		         }
		         
		         protected void onPreExecute() { 
		         
		         }
		         
		         protected void  onProgressUpdate(Integer... values) { 
		         }
		         
		         /**
		          * The fill runs here, off the UI thread, and onPostExecute redraws the finished
		          * result.
		          */
		         @Override
		         protected Void doInBackground(Void... params) {
		        
		        	 f.floodFill(bmp, pt, targetColor, replacementColor); 
		             return null;
		         }
		         
		         /**
		          * Runs on the UI thread once the fill ends, and is the only redraw a fill
		          * triggers.
		          */
		         protected void onPostExecute(Void result) { 
		        	 invalidate();
		         }
		     }

      
		    /**
		     * The paint colour is fixed when the stroke starts, so a colour picked mid-stroke
		     * applies only from the next stroke.
		     */
		    private void touch_start(float x, float y) {
		        mPath.reset();
		        
		        mPaint.setColor(CHOICCOLOR);

		        mPath.moveTo(x, y);
		        mX = x;
		        mY = y;
		    }
		    
		    /**
		     * Adds a quadratic segment whose control point is the last accepted point and whose
		     * end is the midpoint to the new point, which smooths the line through the touch
		     * samples. Example: from (100, 100), a move to (110, 104) adds a curve ending at (105,
		     * 102) and makes (110, 104) the last point.
		     */
		    private void touch_move(float x, float y) {
		        float dx = Math.abs(x - mX);
		        float dy = Math.abs(y - mY);
		       
		        // A move of under 4 pixels on both axes adds nothing unless the pixel test passes.
		        // From (100, 100), a move to (102, 103) is held back, while (104, 101) passes
		        // because dx is 4. The pixel test runs only when both deltas are below 4, and it
		        // reads the pixel whose coordinates are dx and dy.
		        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE
		        		|| mBitmap.getPixel((int)dx, (int)dy)==CHOICCOLOR) {
		        	mPath.quadTo(mX, mY, (x + mX)/2, (y + mY)/2);
		            mX = x;
		            mY = y;
		        }
		    }
		    
		    /**
		     * Adds a straight line from the last midpoint to the last accepted point, so the
		     * stroke reaches where the finger last moved.
		     */
		    private void touch_up() {
		        mPath.lineTo(mX, mY);
		        // commit the path to our offscreen
		        mCanvas.drawPath(mPath,  mPaint);
		        // kill this so we don't double draw
		        mPath.reset();
		    }
	}
	
	

	
	/**
	 * Click handler for the mode buttons a1 and b1 and for the two rows of colour buttons. Each
	 * colour case sets CHOICCOLOR, gives the tapped button its highlighted background, resets
	 * every other button in its row to the plain one, and plays a shake animation. The last button
	 * in each row opens a full palette instead of shaking.
	 */
	public void M1(View v) {
		// The first call caches the button lookups and loads the two animations; before it, shake
		// and shakeupanddown are null.
		if(holder==null) {

			holder=new ViewHolder();

			holder.a1=findViewById(R.id.a1);
			holder.btn0=findViewById(R.id.color0);
			holder.btn1=findViewById(R.id.color1);
			holder.btn2=findViewById(R.id.color2);
			holder.btn3=findViewById(R.id.color3);
			holder.btn4=findViewById(R.id.color4);
			holder.btn5=findViewById(R.id.color5);
			holder.btn6=findViewById(R.id.color6);
			holder.btn7=findViewById(R.id.color7);
			holder.btn8=findViewById(R.id.color8);
			holder.b1=findViewById(R.id.b1);
			holder.b2tn0=findViewById(R.id.tcolor0);
			holder.b2tn1=findViewById(R.id.tcolor1);
			holder.b2tn2=findViewById(R.id.tcolor2);
		    holder.b2tn3=findViewById(R.id.tcolor3);
			holder.b2tn4=findViewById(R.id.tcolor4);
			holder.b2tn5=findViewById(R.id.tcolor5);
			holder.b2tn6=findViewById(R.id.tcolor6);
			holder.b2tn7=findViewById(R.id.tcolor7);
			holder.b2tn8=findViewById(R.id.tcolor8);
			shake = AnimationUtils.loadAnimation(this, R.anim.shakefast);
			shakeupanddown = AnimationUtils.loadAnimation(this, R.anim.shakeupanddown);
		}
		switch (v.getId()) {
		// Fill mode: hides the brush-size bar and color1layout, shows color2layout, and resets the
		// colour to the color1 choice.
		case R.id.a1:
		
			flag = true;
			mSeekBar.setVisibility(View.INVISIBLE);
			lineargone1.setVisibility(View.GONE);
			lineargone2.setVisibility(View.VISIBLE);
			  ImageButton color1 = (ImageButton)findViewById(R.id.color1);
		        color1.setSelected(true);
		        
		        color1.setBackgroundResource(R.drawable.m01over);
		        CHOICCOLOR = Color.parseColor("#D32729");
		   
				holder.btn0.setBackgroundResource(R.drawable.butt05);
				holder.btn2.setBackgroundResource(R.drawable.m02);
				holder.btn3.setBackgroundResource(R.drawable.m03);
				holder.btn4.setBackgroundResource(R.drawable.m04);
				holder.btn5.setBackgroundResource(R.drawable.m05);
				holder.btn6.setBackgroundResource(R.drawable.m06);
				holder.btn7.setBackgroundResource(R.drawable.m07);
				holder.btn8.setBackgroundResource(R.drawable.m08);
			break;
			
		// Brush mode does the reverse: it shows color1layout and the size bar, and picks the
		// tcolor1 choice.
		case R.id.b1:
	

			flag = false;
		
			mSeekBar.setVisibility(View.VISIBLE);
			lineargone1.setVisibility(View.VISIBLE);
			lineargone2.setVisibility(View.GONE);
			ImageButton tcolor1 = (ImageButton)findViewById(R.id.tcolor1);
			tcolor1.setSelected(true);
			
			tcolor1.setBackgroundResource(R.drawable.k01over);
			CHOICCOLOR = Color.parseColor("#D32729");
			   
			
			holder.b2tn0.setBackgroundResource(R.drawable.butt03);
				holder.b2tn2.setBackgroundResource(R.drawable.k02);
			    holder.b2tn3.setBackgroundResource(R.drawable.k03);
				holder.b2tn4.setBackgroundResource(R.drawable.k04);
				holder.b2tn5.setBackgroundResource(R.drawable.k05);
				holder.b2tn6.setBackgroundResource(R.drawable.k06);
				holder.b2tn7.setBackgroundResource(R.drawable.k07);
				holder.b2tn8.setBackgroundResource(R.drawable.k08);
			break;
			
			
		// The tcolor cases serve the brush row and use shakeupanddown. The color cases further
		// down serve the fill row and use shake.
		case R.id.tcolor0:
			 
			CHOICCOLOR = Color.parseColor("#FFFFFF");v.setSelected(true);
			v.setBackgroundResource(R.drawable.butt03over);

			 holder.b2tn1.setBackgroundResource(R.drawable.k01);
			    holder.b2tn2.setBackgroundResource(R.drawable.k02);
			    holder.b2tn3.setBackgroundResource(R.drawable.k03);
				holder.b2tn4.setBackgroundResource(R.drawable.k04);
				holder.b2tn5.setBackgroundResource(R.drawable.k05);
				holder.b2tn6.setBackgroundResource(R.drawable.k06);
				holder.b2tn7.setBackgroundResource(R.drawable.k07);
				holder.b2tn8.setBackgroundResource(R.drawable.k08);
				findViewById(R.id.tcolor0).startAnimation(shakeupanddown);	
			
			break;
			
		case R.id.tcolor1:
			
			CHOICCOLOR = Color.parseColor("#D32729");v.setSelected(true);
			v.setBackgroundResource(R.drawable.k01over);

		    holder.b2tn0.setBackgroundResource(R.drawable.butt03);
			holder.b2tn2.setBackgroundResource(R.drawable.k02);
		    holder.b2tn3.setBackgroundResource(R.drawable.k03);
			holder.b2tn4.setBackgroundResource(R.drawable.k04);
			holder.b2tn5.setBackgroundResource(R.drawable.k05);
			holder.b2tn6.setBackgroundResource(R.drawable.k06);
			holder.b2tn7.setBackgroundResource(R.drawable.k07);
			holder.b2tn8.setBackgroundResource(R.drawable.k08);
			findViewById(R.id.tcolor1).startAnimation(shakeupanddown);
			
			break;
			
		case R.id.tcolor2:
			v.setSelected(true);

		    holder.b2tn0.setBackgroundResource(R.drawable.butt03);
			holder.b2tn1.setBackgroundResource(R.drawable.k01);
		    holder.b2tn3.setBackgroundResource(R.drawable.k03);
			holder.b2tn4.setBackgroundResource(R.drawable.k04);
			holder.b2tn5.setBackgroundResource(R.drawable.k05);
			holder.b2tn6.setBackgroundResource(R.drawable.k06);
			holder.b2tn7.setBackgroundResource(R.drawable.k07);
			holder.b2tn8.setBackgroundResource(R.drawable.k08);
			findViewById(R.id.tcolor2).startAnimation(shakeupanddown);
			CHOICCOLOR = Color.parseColor("#E06547");
			
			v.setBackgroundResource(R.drawable.k02over);
			break;
		case R.id.tcolor3:
			v.setSelected(true);
			CHOICCOLOR = Color.parseColor("#F4CA1D");
			v.setBackgroundResource(R.drawable.k03over);
			
			 holder.b2tn0.setBackgroundResource(R.drawable.butt03);
				holder.b2tn1.setBackgroundResource(R.drawable.k01);
			    holder.b2tn2.setBackgroundResource(R.drawable.k02);
				holder.b2tn4.setBackgroundResource(R.drawable.k04);
				holder.b2tn5.setBackgroundResource(R.drawable.k05);
				holder.b2tn6.setBackgroundResource(R.drawable.k06);
				holder.b2tn7.setBackgroundResource(R.drawable.k07);
				holder.b2tn8.setBackgroundResource(R.drawable.k08);
				findViewById(R.id.tcolor3).startAnimation(shakeupanddown);
			
			break;
		
		case R.id.tcolor4:
			v.setSelected(true);
			v.setBackgroundResource(R.drawable.k04over);
			CHOICCOLOR = Color.parseColor("#58B058");
			
			 holder.b2tn0.setBackgroundResource(R.drawable.butt03);
				holder.b2tn1.setBackgroundResource(R.drawable.k01);
			    holder.b2tn2.setBackgroundResource(R.drawable.k02);
				holder.b2tn3.setBackgroundResource(R.drawable.k03);
				holder.b2tn5.setBackgroundResource(R.drawable.k05);
				holder.b2tn6.setBackgroundResource(R.drawable.k06);
				holder.b2tn7.setBackgroundResource(R.drawable.k07);
				holder.b2tn8.setBackgroundResource(R.drawable.k08);
				findViewById(R.id.tcolor4).startAnimation(shakeupanddown);
		
			break;
		case R.id.tcolor5:
			v.setSelected(true);
			v.setBackgroundResource(R.drawable.k05over);
			CHOICCOLOR = Color.parseColor("#0E86B9");
			
			 holder.b2tn0.setBackgroundResource(R.drawable.butt03);
				holder.b2tn1.setBackgroundResource(R.drawable.k01);
			    holder.b2tn2.setBackgroundResource(R.drawable.k02);
				holder.b2tn3.setBackgroundResource(R.drawable.k03);
				holder.b2tn4.setBackgroundResource(R.drawable.k04);
				
				holder.b2tn6.setBackgroundResource(R.drawable.k06);
				holder.b2tn7.setBackgroundResource(R.drawable.k07);
				holder.b2tn8.setBackgroundResource(R.drawable.k08);
				findViewById(R.id.tcolor5).startAnimation(shakeupanddown);
			
			break;
		case R.id.tcolor6:
			v.setSelected(true);
			v.setBackgroundResource(R.drawable.k06over);
			CHOICCOLOR = Color.parseColor("#1D4088");
			
			 holder.b2tn0.setBackgroundResource(R.drawable.butt03);
				holder.b2tn1.setBackgroundResource(R.drawable.k01);
			    holder.b2tn2.setBackgroundResource(R.drawable.k02);
				holder.b2tn3.setBackgroundResource(R.drawable.k03);
				holder.b2tn4.setBackgroundResource(R.drawable.k04);
				holder.b2tn5.setBackgroundResource(R.drawable.k05);
				
				holder.b2tn7.setBackgroundResource(R.drawable.k07);
				holder.b2tn8.setBackgroundResource(R.drawable.k08);
				findViewById(R.id.tcolor6).startAnimation(shakeupanddown);
			
			break;
		case R.id.tcolor7:
			v.setSelected(true);
			v.setBackgroundResource(R.drawable.k07over);
			CHOICCOLOR = Color.parseColor("#C91C75");
			 holder.b2tn0.setBackgroundResource(R.drawable.butt03);
				holder.b2tn1.setBackgroundResource(R.drawable.k01);
			    holder.b2tn2.setBackgroundResource(R.drawable.k02);
				holder.b2tn3.setBackgroundResource(R.drawable.k03);
				holder.b2tn4.setBackgroundResource(R.drawable.k04);
				holder.b2tn5.setBackgroundResource(R.drawable.k05);
				holder.b2tn6.setBackgroundResource(R.drawable.k06);
				
				holder.b2tn8.setBackgroundResource(R.drawable.k08);
				findViewById(R.id.tcolor7).startAnimation(shakeupanddown);
			break;
			
		// Sets a provisional colour, hides the bottom bar and lays the view222 palette over the
		// screen. A pick handled in M sets the final colour and hides the palette. Each tap
		// inflates and adds a fresh copy, and v222 keeps only the newest, which is the one M
		// hides.
		case R.id.tcolor8:
			v.setSelected(true);
			 
			v.setBackgroundResource(R.drawable.k08over);
			CHOICCOLOR = Color.parseColor("#0E86B9");
			
			 holder.b2tn0.setBackgroundResource(R.drawable.butt03);
				holder.b2tn1.setBackgroundResource(R.drawable.k01);
			    holder.b2tn2.setBackgroundResource(R.drawable.k02);
				holder.b2tn3.setBackgroundResource(R.drawable.k03);
				holder.b2tn4.setBackgroundResource(R.drawable.k04);
				holder.b2tn5.setBackgroundResource(R.drawable.k05);
				holder.b2tn6.setBackgroundResource(R.drawable.k06);
				holder.b2tn7.setBackgroundResource(R.drawable.k07);
				
				  bottomlinear.setVisibility(View.INVISIBLE);
				
					  v222 = getLayoutInflater().inflate(R.layout.view222, null);
					    addContentView(v222, new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			break;
			


		// The fill-row buttons, built like the tcolor cases but with the m and butt05 drawables.
		case R.id.color0:

			CHOICCOLOR = Color.parseColor("#FFFFFF");v.setSelected(true);
			 v.setBackgroundResource(R.drawable.butt05over);
			    holder.btn1.setBackgroundResource(R.drawable.m01);
			    holder.btn2.setBackgroundResource(R.drawable.m02);
				holder.btn3.setBackgroundResource(R.drawable.m03);
				holder.btn4.setBackgroundResource(R.drawable.m04);
				holder.btn5.setBackgroundResource(R.drawable.m05);
				holder.btn6.setBackgroundResource(R.drawable.m06);
				holder.btn7.setBackgroundResource(R.drawable.m07);
				holder.btn8.setBackgroundResource(R.drawable.m08);
				findViewById(R.id.color0).startAnimation(shake);	
			
			break;
			
		case R.id.color1:
			
			CHOICCOLOR = Color.parseColor("#D32729");v.setSelected(true);
			v.setBackgroundResource(R.drawable.m01over);

		    holder.btn0.setBackgroundResource(R.drawable.butt05);
			holder.btn2.setBackgroundResource(R.drawable.m02);
		    holder.btn3.setBackgroundResource(R.drawable.m03);
			holder.btn4.setBackgroundResource(R.drawable.m04);
			holder.btn5.setBackgroundResource(R.drawable.m05);
			holder.btn6.setBackgroundResource(R.drawable.m06);
			holder.btn7.setBackgroundResource(R.drawable.m07);
			holder.btn8.setBackgroundResource(R.drawable.m08);
			findViewById(R.id.color1).startAnimation(shake);
			
			break;

		case R.id.color2:
			v.setSelected(true);

		    holder.btn0.setBackgroundResource(R.drawable.butt05);
			holder.btn1.setBackgroundResource(R.drawable.m01);
		    holder.btn3.setBackgroundResource(R.drawable.m03);
			holder.btn4.setBackgroundResource(R.drawable.m04);
			holder.btn5.setBackgroundResource(R.drawable.m05);
			holder.btn6.setBackgroundResource(R.drawable.m06);
			holder.btn7.setBackgroundResource(R.drawable.m07);
			holder.btn8.setBackgroundResource(R.drawable.m08);
			CHOICCOLOR = Color.parseColor("#E06547");
			
			v.setBackgroundResource(R.drawable.m02over);
			findViewById(R.id.color2).startAnimation(shake);
			break;
		case R.id.color3:
			v.setSelected(true);
			CHOICCOLOR = Color.parseColor("#FFEB68");
			v.setBackgroundResource(R.drawable.m03over);
			
			 holder.btn0.setBackgroundResource(R.drawable.butt05);
			holder.btn1.setBackgroundResource(R.drawable.m01);
		    holder.btn2.setBackgroundResource(R.drawable.m02);
			holder.btn4.setBackgroundResource(R.drawable.m04);
			holder.btn5.setBackgroundResource(R.drawable.m05);
			holder.btn6.setBackgroundResource(R.drawable.m06);
			holder.btn7.setBackgroundResource(R.drawable.m07);
			holder.btn8.setBackgroundResource(R.drawable.m08);
			findViewById(R.id.color3).startAnimation(shake);
			
			break;
	
		case R.id.color4:
			v.setSelected(true);
			v.setBackgroundResource(R.drawable.m04over);
			CHOICCOLOR = Color.parseColor("#58B058");
			
			 holder.btn0.setBackgroundResource(R.drawable.butt05);
			holder.btn1.setBackgroundResource(R.drawable.m01);
		    holder.btn2.setBackgroundResource(R.drawable.m02);
			holder.btn3.setBackgroundResource(R.drawable.m03);
			holder.btn5.setBackgroundResource(R.drawable.m05);
			holder.btn6.setBackgroundResource(R.drawable.m06);
			holder.btn7.setBackgroundResource(R.drawable.m07);
			holder.btn8.setBackgroundResource(R.drawable.m08);
			findViewById(R.id.color4).startAnimation(shake);
	
			break;
		case R.id.color5:
			v.setSelected(true);
			v.setBackgroundResource(R.drawable.m05over);
			CHOICCOLOR = Color.parseColor("#0E86B9");
			
			 holder.btn0.setBackgroundResource(R.drawable.butt05);
			holder.btn1.setBackgroundResource(R.drawable.m01);
		    holder.btn2.setBackgroundResource(R.drawable.m02);
			holder.btn3.setBackgroundResource(R.drawable.m03);
			holder.btn4.setBackgroundResource(R.drawable.m04);
			
			holder.btn6.setBackgroundResource(R.drawable.m06);
			holder.btn7.setBackgroundResource(R.drawable.m07);
			holder.btn8.setBackgroundResource(R.drawable.m08);
			findViewById(R.id.color5).startAnimation(shake);
	
			break;
		case R.id.color6:
			v.setSelected(true);
			v.setBackgroundResource(R.drawable.m06over);
			CHOICCOLOR = Color.parseColor("#1D4088");
			
			 holder.btn0.setBackgroundResource(R.drawable.butt05);
			holder.btn1.setBackgroundResource(R.drawable.m01);
		    holder.btn2.setBackgroundResource(R.drawable.m02);
			holder.btn3.setBackgroundResource(R.drawable.m03);
			holder.btn4.setBackgroundResource(R.drawable.m04);
			holder.btn5.setBackgroundResource(R.drawable.m05);
			
			holder.btn7.setBackgroundResource(R.drawable.m07);
			holder.btn8.setBackgroundResource(R.drawable.m08);
			findViewById(R.id.color6).startAnimation(shake);
	
			break;
		case R.id.color7:
			v.setSelected(true);
			v.setBackgroundResource(R.drawable.m07over);
			CHOICCOLOR = Color.parseColor("#C91C75");
			 holder.btn0.setBackgroundResource(R.drawable.butt05);
			holder.btn1.setBackgroundResource(R.drawable.m01);
		    holder.btn2.setBackgroundResource(R.drawable.m02);
			holder.btn3.setBackgroundResource(R.drawable.m03);
			holder.btn4.setBackgroundResource(R.drawable.m04);
			holder.btn5.setBackgroundResource(R.drawable.m05);
			holder.btn6.setBackgroundResource(R.drawable.m06);
			
			holder.btn8.setBackgroundResource(R.drawable.m08);
			findViewById(R.id.color7).startAnimation(shake);
	
			
			break;
		// Works as the tcolor8 case does, but with the view111 palette stored in v111.
		case R.id.color8:
			v.setSelected(true);
			 v.setBackgroundResource(R.drawable.m08over);
			CHOICCOLOR = Color.parseColor("#0E86B9");
			
			 holder.btn0.setBackgroundResource(R.drawable.butt05);
			holder.btn1.setBackgroundResource(R.drawable.m01);
		    holder.btn2.setBackgroundResource(R.drawable.m02);
			holder.btn3.setBackgroundResource(R.drawable.m03);
			holder.btn4.setBackgroundResource(R.drawable.m04);
			holder.btn5.setBackgroundResource(R.drawable.m05);
			holder.btn6.setBackgroundResource(R.drawable.m06);
			holder.btn7.setBackgroundResource(R.drawable.m07);
			
			
			  bottomlinear.setVisibility(View.INVISIBLE);
			
				  v111 = getLayoutInflater().inflate(R.layout.view111, null);
				    addContentView(v111, new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			break;
			default:
			break;
		}
	}
	
	/**
	 * Lookups cached by M1: the btn fields hold the fill row, the b2tn fields the brush row, and
	 * a1 and b1 the mode buttons.
	 */
	static class ViewHolder {
		View a1;
		View btn0;
		View btn1,btn10;
		View btn2,btn11;
		View btn3,btn12;
		View btn4;
		View btn5;
		View btn6;
		View btn7,b1;
		View btn8;
		View btn9;
		View b2tn0;
		View b2tn1;
		View b2tn2,b2tn10;
		View b2tn3,b2tn11;
		View b2tn4,b2tn12;
		View b2tn5;
		View b2tn6;
		View b2tn7;
		View b2tn8;
		View b2tn9;
	}

	
	/**
	 * Click handler for the two full palettes. The a and choga cases come from view111 and hide
	 * v111, and the d and dchoga cases come from view222 and hide v222. Each case sets CHOICCOLOR
	 * and shows the bottom bar again. An a case needs the v111 that the color8 case of M1
	 * inflates, and a d case needs the v222 from tcolor8. Both lists hold the same colours in the
	 * same order.
	 */
	public void M(View v) {
		

		switch (v.getId()) {
		case R.id.a01:
			
			 CHOICCOLOR = Color.parseColor("#EA9327");
			 bottomlinear.setVisibility(View.VISIBLE);
				v111.setVisibility(View.INVISIBLE);
			break;
		case R.id.a02:
			 CHOICCOLOR = Color.parseColor("#F1B61F");
			 bottomlinear.setVisibility(View.VISIBLE);
				v111.setVisibility(View.INVISIBLE);
			break;

		case R.id.a03:
			 CHOICCOLOR = Color.parseColor("#F7D379");
			 bottomlinear.setVisibility(View.VISIBLE);
				v111.setVisibility(View.INVISIBLE);
			break;
		case R.id.a04:
			 CHOICCOLOR = Color.parseColor("#FFF19A");
			 bottomlinear.setVisibility(View.VISIBLE);
				v111.setVisibility(View.INVISIBLE);
			break;
		case R.id.choga1:
			 CHOICCOLOR = Color.parseColor("#FFEB68");
			 bottomlinear.setVisibility(View.VISIBLE);
				v111.setVisibility(View.INVISIBLE);
			break;
		case R.id.a05:
			 CHOICCOLOR = Color.parseColor("#D1E385");
			 bottomlinear.setVisibility(View.VISIBLE);
				v111.setVisibility(View.INVISIBLE);
			break;
		case R.id.choga2:
			 CHOICCOLOR = Color.parseColor("#C1DA5D");
			 bottomlinear.setVisibility(View.VISIBLE);
				v111.setVisibility(View.INVISIBLE);
			break;
		case R.id.a06:
			 CHOICCOLOR = Color.parseColor("#D3CD30");
			 bottomlinear.setVisibility(View.VISIBLE);
				v111.setVisibility(View.INVISIBLE);
			break;
		case R.id.a07:
			 CHOICCOLOR = Color.parseColor("#A7C839");
			 bottomlinear.setVisibility(View.VISIBLE);
				v111.setVisibility(View.INVISIBLE);
			break;
		case R.id.a08:
			 CHOICCOLOR = Color.parseColor("#12996D");
			 bottomlinear.setVisibility(View.VISIBLE);
				v111.setVisibility(View.INVISIBLE);
			break;
		case R.id.a09:
			 CHOICCOLOR = Color.parseColor("#6ABEBB");
			 bottomlinear.setVisibility(View.VISIBLE);
				v111.setVisibility(View.INVISIBLE);
			break;
		case R.id.a10:
			 CHOICCOLOR = Color.parseColor("#06928E");
			 bottomlinear.setVisibility(View.VISIBLE);
				v111.setVisibility(View.INVISIBLE);
			break;
		case R.id.a11:
			 CHOICCOLOR = Color.parseColor("#148FA5");
			 bottomlinear.setVisibility(View.VISIBLE);
				v111.setVisibility(View.INVISIBLE);
			break;
		case R.id.a12:
			 CHOICCOLOR = Color.parseColor("#99D2E8");
			 bottomlinear.setVisibility(View.VISIBLE);
				v111.setVisibility(View.INVISIBLE);
			break;
		case R.id.choga3:
			 CHOICCOLOR = Color.parseColor("#66BCDD");
			 bottomlinear.setVisibility(View.VISIBLE);
				v111.setVisibility(View.INVISIBLE);
			break;
		case R.id.a14:
			 CHOICCOLOR = Color.parseColor("#0B5CA0");
			 bottomlinear.setVisibility(View.VISIBLE);
				v111.setVisibility(View.INVISIBLE);
			break;
		case R.id.a15:
			 CHOICCOLOR = Color.parseColor("#A6B3D7");
			 bottomlinear.setVisibility(View.VISIBLE);
				v111.setVisibility(View.INVISIBLE);
			break;
		case R.id.a16:
			 CHOICCOLOR = Color.parseColor("#4D66AE");
			 bottomlinear.setVisibility(View.VISIBLE);
				v111.setVisibility(View.INVISIBLE);
			break;
		case R.id.a17:
			 CHOICCOLOR = Color.parseColor("#9B82BB");
			 bottomlinear.setVisibility(View.VISIBLE);
				v111.setVisibility(View.INVISIBLE);
			break;
		case R.id.a18:
			 CHOICCOLOR = Color.parseColor("#7959A5");
			 bottomlinear.setVisibility(View.VISIBLE);
				v111.setVisibility(View.INVISIBLE);
			break;
		case R.id.a19:
			 CHOICCOLOR = Color.parseColor("#522E86");
			 bottomlinear.setVisibility(View.VISIBLE);
				v111.setVisibility(View.INVISIBLE);
			break;
		case R.id.a20:
			 CHOICCOLOR = Color.parseColor("#D685B8");
			 bottomlinear.setVisibility(View.VISIBLE);
				v111.setVisibility(View.INVISIBLE);
			break;
		case R.id.a21:
			 CHOICCOLOR = Color.parseColor("#892E85");
			 bottomlinear.setVisibility(View.VISIBLE);
				v111.setVisibility(View.INVISIBLE);
			break;
		case R.id.a22:
			 CHOICCOLOR = Color.parseColor("#AC3380");
			 bottomlinear.setVisibility(View.VISIBLE);
				v111.setVisibility(View.INVISIBLE);
			break;
		case R.id.choga4:
			 CHOICCOLOR = Color.parseColor("#E9617E");
			 bottomlinear.setVisibility(View.VISIBLE);
				v111.setVisibility(View.INVISIBLE);
			break;
		case R.id.a23:
			 CHOICCOLOR = Color.parseColor("#EF889E");
			 bottomlinear.setVisibility(View.VISIBLE);
				v111.setVisibility(View.INVISIBLE);
			break;
		case R.id.a24:
			 CHOICCOLOR = Color.parseColor("#D23B58");
			 bottomlinear.setVisibility(View.VISIBLE);
				v111.setVisibility(View.INVISIBLE);
			break;
		case R.id.a25:
			 CHOICCOLOR = Color.parseColor("#D6AE3C");
			 bottomlinear.setVisibility(View.VISIBLE);
				v111.setVisibility(View.INVISIBLE);
			break;
		case R.id.a26:
			 CHOICCOLOR = Color.parseColor("#755D47");
			 bottomlinear.setVisibility(View.VISIBLE);
				v111.setVisibility(View.INVISIBLE);
			break;
		case R.id.a27:
			 CHOICCOLOR = Color.parseColor("#000002");
			 bottomlinear.setVisibility(View.VISIBLE);
				v111.setVisibility(View.INVISIBLE);
			break;
		case R.id.a28:
			 CHOICCOLOR = Color.parseColor("#929397");
			 bottomlinear.setVisibility(View.VISIBLE);
				v111.setVisibility(View.INVISIBLE);
			break;
		case R.id.a29:
			 CHOICCOLOR = Color.parseColor("#D0D1D3");
			 bottomlinear.setVisibility(View.VISIBLE);
				v111.setVisibility(View.INVISIBLE);
			break;
		case R.id.a30:
			 CHOICCOLOR = Color.parseColor("#FFFFFF");
			 bottomlinear.setVisibility(View.VISIBLE);
				v111.setVisibility(View.INVISIBLE);
			break;
		
		
		
		
		case R.id.d01:
			 CHOICCOLOR = Color.parseColor("#EA9327");
			 bottomlinear.setVisibility(View.VISIBLE);
			 	v222.setVisibility(View.INVISIBLE);
			break;
		case R.id.d02:
			 CHOICCOLOR = Color.parseColor("#F1B61F");
			 bottomlinear.setVisibility(View.VISIBLE);
			 	v222.setVisibility(View.INVISIBLE);
			break;

		case R.id.d03:
			 CHOICCOLOR = Color.parseColor("#F7D379");
			 bottomlinear.setVisibility(View.VISIBLE);
			 	v222.setVisibility(View.INVISIBLE);
			break;
		case R.id.d04:
			 CHOICCOLOR = Color.parseColor("#FFF19A");
			 bottomlinear.setVisibility(View.VISIBLE);
			 	v222.setVisibility(View.INVISIBLE);
			break;
		case R.id.dchoga1:
			 CHOICCOLOR = Color.parseColor("#FFEB68");
			 bottomlinear.setVisibility(View.VISIBLE);
			 	v222.setVisibility(View.INVISIBLE);
			break;
		case R.id.d05:
			 CHOICCOLOR = Color.parseColor("#D1E385");
			 bottomlinear.setVisibility(View.VISIBLE);
			 	v222.setVisibility(View.INVISIBLE);
			break;
		case R.id.dchoga2:
			 CHOICCOLOR = Color.parseColor("#C1DA5D");
			 bottomlinear.setVisibility(View.VISIBLE);
			 	v222.setVisibility(View.INVISIBLE);
			break;
		case R.id.d06:
			 CHOICCOLOR = Color.parseColor("#D3CD30");
			 bottomlinear.setVisibility(View.VISIBLE);
			 	v222.setVisibility(View.INVISIBLE);
			break;
		case R.id.d07:
			 CHOICCOLOR = Color.parseColor("#A7C839");
			 bottomlinear.setVisibility(View.VISIBLE);
			 	v222.setVisibility(View.INVISIBLE);
			break;
		case R.id.d08:
			 CHOICCOLOR = Color.parseColor("#12996D");
			 bottomlinear.setVisibility(View.VISIBLE);
			 	v222.setVisibility(View.INVISIBLE);
			break;
		case R.id.d09:
			 CHOICCOLOR = Color.parseColor("#6ABEBB");
			 bottomlinear.setVisibility(View.VISIBLE);
			 	v222.setVisibility(View.INVISIBLE);
			break;
		case R.id.d10:
			 CHOICCOLOR = Color.parseColor("#06928E");
			 bottomlinear.setVisibility(View.VISIBLE);
			 	v222.setVisibility(View.INVISIBLE);
			break;
		case R.id.d11:
			 CHOICCOLOR = Color.parseColor("#148FA5");
			 bottomlinear.setVisibility(View.VISIBLE);
			 	v222.setVisibility(View.INVISIBLE);
			break;
		case R.id.d12:
			 CHOICCOLOR = Color.parseColor("#99D2E8");
			 bottomlinear.setVisibility(View.VISIBLE);
			 	v222.setVisibility(View.INVISIBLE);
			break;
		case R.id.dchoga3:
			 CHOICCOLOR = Color.parseColor("#66BCDD");
			 bottomlinear.setVisibility(View.VISIBLE);
			 	v222.setVisibility(View.INVISIBLE);
			break;
		case R.id.d14:
			 CHOICCOLOR = Color.parseColor("#0B5CA0");
			 bottomlinear.setVisibility(View.VISIBLE);
			 	v222.setVisibility(View.INVISIBLE);
			break;
		case R.id.d15:
			 CHOICCOLOR = Color.parseColor("#A6B3D7");
			 bottomlinear.setVisibility(View.VISIBLE);
			 	v222.setVisibility(View.INVISIBLE);
			break;
		case R.id.d16:
			 CHOICCOLOR = Color.parseColor("#4D66AE");
			 bottomlinear.setVisibility(View.VISIBLE);
			 	v222.setVisibility(View.INVISIBLE);
			break;
		case R.id.d17:
			 CHOICCOLOR = Color.parseColor("#9B82BB");
			 bottomlinear.setVisibility(View.VISIBLE);
			 	v222.setVisibility(View.INVISIBLE);
			break;
		case R.id.d18:
			 CHOICCOLOR = Color.parseColor("#7959A5");
			 bottomlinear.setVisibility(View.VISIBLE);
			 	v222.setVisibility(View.INVISIBLE);
			break;
		case R.id.d19:
			 CHOICCOLOR = Color.parseColor("#522E86");
			 bottomlinear.setVisibility(View.VISIBLE);
			 	v222.setVisibility(View.INVISIBLE);
			break;
		case R.id.d20:
			 CHOICCOLOR = Color.parseColor("#D685B8");
			 bottomlinear.setVisibility(View.VISIBLE);
			 	v222.setVisibility(View.INVISIBLE);
			break;
		case R.id.d21:
			 CHOICCOLOR = Color.parseColor("#892E85");
			 bottomlinear.setVisibility(View.VISIBLE);
			 	v222.setVisibility(View.INVISIBLE);
			break;
		case R.id.d22:
			 CHOICCOLOR = Color.parseColor("#AC3380");
			 bottomlinear.setVisibility(View.VISIBLE);
			 	v222.setVisibility(View.INVISIBLE);
			break;
		case R.id.dchoga4:
			 CHOICCOLOR = Color.parseColor("#E9617E");
			 bottomlinear.setVisibility(View.VISIBLE);
			 	v222.setVisibility(View.INVISIBLE);
			break;
		case R.id.d23:
			 CHOICCOLOR = Color.parseColor("#EF889E");
			 bottomlinear.setVisibility(View.VISIBLE);
			 	v222.setVisibility(View.INVISIBLE);
			break;
		case R.id.d24:
			 CHOICCOLOR = Color.parseColor("#D23B58");
			 bottomlinear.setVisibility(View.VISIBLE);
			 	v222.setVisibility(View.INVISIBLE);
			break;
		case R.id.d25:
			 CHOICCOLOR = Color.parseColor("#D6AE3C");
			 bottomlinear.setVisibility(View.VISIBLE);
			 	v222.setVisibility(View.INVISIBLE);
			break;
		case R.id.d26:
			 CHOICCOLOR = Color.parseColor("#755D47");
			 bottomlinear.setVisibility(View.VISIBLE);
			 	v222.setVisibility(View.INVISIBLE);
			break;
		case R.id.d27:
			 CHOICCOLOR = Color.parseColor("#000002");
			 bottomlinear.setVisibility(View.VISIBLE);
			 	v222.setVisibility(View.INVISIBLE);
			break;
		case R.id.d28:
			 CHOICCOLOR = Color.parseColor("#929397");
			 bottomlinear.setVisibility(View.VISIBLE);
			 	v222.setVisibility(View.INVISIBLE);
			break;
		case R.id.d29:
			 CHOICCOLOR = Color.parseColor("#D0D1D3");
			 bottomlinear.setVisibility(View.VISIBLE);
			 	v222.setVisibility(View.INVISIBLE);
			break;
		case R.id.d30:
			 CHOICCOLOR = Color.parseColor("#FFFFFF");
			 bottomlinear.setVisibility(View.VISIBLE);
			 	v222.setVisibility(View.INVISIBLE);
			break;
		
		
			default:
			break;
		}
	}
	 /**
	  * Loads the page for galleryPosition from the first drawable series. doInBackground scales
	  * it, and onPostExecute swaps it into mBitmap, mCanvas and mPath on the UI thread, which draws
	  * and paints on them, then redraws vw2 so that the new page appears.
	  */
	 private class Move extends AsyncTask<Integer, String, Integer> {
	        /**
	         * The scaled page, passed from the background thread to onPostExecute.
	         */
	        Bitmap page;

	       
	        @Override
	        protected void onPreExecute() {

	        }
	        
	        @Override
	        protected void onPostExecute(Integer result) {
	           
	        	// Runs on the UI thread, so the swap cannot interleave with onDraw or touch
	        	// handling. The old mPath, with any pending stroke, is dropped.
	        	mBitmap = page;
	        	mCanvas = new Canvas(mBitmap);
	        	mPath = new Path();
	        	vw2.invalidate();

	        }
	        

	        
	        @Override
	        protected Integer doInBackground(Integer... params) {
	        	
		        Resources res = getResources();
		        // Positions 0 to 8 map to the a01 to a09 drawables. Any other position leaves bd
		        // as it was last set, so the previously loaded drawable is scaled again.
		        switch (galleryPosition) {
				case 0:
					bd = (BitmapDrawable) res.getDrawable(R.drawable.a01);
					break;
				case 1:
					bd = (BitmapDrawable) res.getDrawable(R.drawable.a02);
					break;
				case 2:
					bd = (BitmapDrawable) res.getDrawable(R.drawable.a03);
					break;
				case 3:
					bd = (BitmapDrawable) res.getDrawable(R.drawable.a04);
					break;
				case 4:
					bd = (BitmapDrawable) res.getDrawable(R.drawable.a05);
					break;
				case 5:
					bd = (BitmapDrawable) res.getDrawable(R.drawable.a06);
					break;
				case 6:
					bd = (BitmapDrawable) res.getDrawable(R.drawable.a07);
					break;
				case 7:
					bd = (BitmapDrawable) res.getDrawable(R.drawable.a08);
					break;
				case 8:
					bd = (BitmapDrawable) res.getDrawable(R.drawable.a09);
					break;
				default:
					break;
				}
				bit = bd.getBitmap();
		        
                // Scales straight to the page size in one step, where onCreate takes two. The
                // mutable copy is what lets mCanvas and FloodFill write to it.
                page= Bitmap.createScaledBitmap(bit, bitmapWidth, bitmapHeight, true).copy(Bitmap.Config.ARGB_8888, true);
				
	        return null;
	        }
	      
	 }
         /**
          * Works as Move does, for the second drawable series, with seven pages at positions 0 to
          * 6. Other positions reuse bd as it was last set.
          */
         private class Move2 extends AsyncTask<Integer, String, Integer> {
		        Bitmap page;

		       
		        @Override
		        protected void onPreExecute() {

		        }
		        
		        @Override
		        protected void onPostExecute(Integer result) {
		           
		        	mBitmap = page;
		        	mCanvas = new Canvas(mBitmap);
		        	mPath = new Path();
		        	vw2.invalidate();

		        }
		        

		        
		        @Override
		        protected Integer doInBackground(Integer... params) {
		        	
			        Resources res = getResources();
			        switch (galleryPosition) {
					case 0:
						bd = (BitmapDrawable) res.getDrawable(R.drawable.ab01);
						break;
					case 1:
						bd = (BitmapDrawable) res.getDrawable(R.drawable.ab02);
						break;
					case 2:
						bd = (BitmapDrawable) res.getDrawable(R.drawable.ab03);
						break;
					case 3:
						bd = (BitmapDrawable) res.getDrawable(R.drawable.ab04);
						break;
					case 4:
						bd = (BitmapDrawable) res.getDrawable(R.drawable.ab05);
						break;
					case 5:
						bd = (BitmapDrawable) res.getDrawable(R.drawable.ab06);
						break;
					case 6:
						bd = (BitmapDrawable) res.getDrawable(R.drawable.ab07);
						break;
					default:
						break;
					}
					bit = bd.getBitmap();
			        
	                page= Bitmap.createScaledBitmap(bit, bitmapWidth, bitmapHeight, true).copy(Bitmap.Config.ARGB_8888, true);
					
		        return null;
		        }
		 }
	      
	      /**
	       * Loads a saved picture from the media store instead of a drawable, and keeps the
	       * current page when loading fails.
	       */
	      private class Move3 extends AsyncTask<Integer, String, Integer> {
			        /**
			         * Set in onPreExecute from cursor3 and read in doInBackground.
			         */
			        Uri uri;
			        Bitmap page;

			       
			        @Override
			        protected void onPreExecute() {
			        	// The row is read here, on the UI thread, where the gallery also moves
			        	// cursor3 as it binds cells. The image comes from the row at galleryPosition,
			        	// the gallery position tapped. With no row there (no saved pictures yet), the
			        	// task stops and the page stays.
			        	if (!cursor3.moveToPosition(galleryPosition)) {
			        		cancel(false);
			        		return;
			        	}
			        	long id = cursor3.getLong(cursor3.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID));
			        	uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
			        }
			        
			        @Override
			        protected void onPostExecute(Integer result) {
			           
			        	// page is null when the picture could not be loaded, and the page and its
			        	// colouring stay.
			        	if (page != null) {
			        		mBitmap = page;
			        		mCanvas = new Canvas(mBitmap);
			        		mPath = new Path();
			        	}
			        	vw2.invalidate();

			        }
			        

			        
			        @Override
			        protected Integer doInBackground(Integer... params) {
			        	
			    		try {
							// Any exception from the load returns early with page still null,
							// which onPostExecute checks.
							bit = MediaStore.Images.Media.getBitmap( getContentResolver( ), uri);
						} catch (Exception e) {
							return null;
						}
					
				        
		                // Saved pictures of any size are stretched to the page size, so their
		                // aspect ratio is kept only if it already matches.
		                page= Bitmap.createScaledBitmap(bit, bitmapWidth, bitmapHeight, true).copy(Bitmap.Config.ARGB_8888, true);
						
			        return null;
			        }
			 }	      
	      /**
	       * Always loads the blank page, ignoring galleryPosition, and resets mBitmap, mCanvas and
	       * mPath as Move does.
	       */
	      private class Move4 extends AsyncTask<Integer, String, Integer> {
		        Bitmap page;

		       
		        @Override
		        protected void onPreExecute() {

		        }
		        
		        @Override
		        protected void onPostExecute(Integer result) {
		           
		        	mBitmap = page;
		        	mCanvas = new Canvas(mBitmap);
		        	mPath = new Path();
		        	vw2.invalidate();

		        }
		        

		        
		        @Override
		        protected Integer doInBackground(Integer... params) {
		        	
			        Resources res = getResources();
			        bd = (BitmapDrawable) res.getDrawable(R.drawable.paperclear);	
					bit = bd.getBitmap();
			        
	                page= Bitmap.createScaledBitmap(bit, bitmapWidth, bitmapHeight, true).copy(Bitmap.Config.ARGB_8888, true);
					
		        return null;
		        }
		 }

		/**
		 * Fires for user drags and for later programmatic changes. The new width applies at once
		 * to mPaint, including to a stroke being drawn, because onDraw draws mPath with the
		 * current paint.
		 */
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			seekprogress =progress;
			mPaint.setStrokeWidth(seekprogress/2);
			
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			

		}
		/**
		 * Set only on the locale branch of onCreate that uses this banner type.
		 */
		private ShallWeAdBanner banner;

		
		
		// Scanline flood fill: replaces the connected region of targetColor around node with replacementColor.
		public class FloodFill
        {
                /**
                 * Changes image in place, so image must be mutable, and node must lie inside it.
                 * The caller passes the node's own colour as targetColor, so the fill starts from
                 * the node's region.
                 */
                public void floodFill(Bitmap image, Point node, int targetColor, int replacementColor)
                {
                        // These locals hide the activity's width and height, so the fill is
                        // bounded by the bitmap's own size.
                        int width = image.getWidth();
                        int height = image.getHeight();
                        // Equal colours would never terminate: every pixel written would still
                        // match targetColor and keep being re-seeded. Returning early makes a fill with
                        // the same colour a no-op.
                        if(targetColor != replacementColor)
                        {
                                // A first-in, first-out queue of seed points, one for each run of
                                // matching pixels found above or below a filled span. The first
                                // node is handled without being queued.
                                Queue<Point> queue = new LinkedList<Point>();
                                do
                                {
                                        int x = node.x;
                                        int y = node.y;
                                        // Walks left to the first pixel of the run, stopping at
                                        // column 0 or at a pixel that does not match.
                                        while(x > 0 && image.getPixel(x - 1, y) == targetColor)
                                        {
                                                x--;
                                        }
                                        // spanUp and spanDown are true while the pixels above, or
                                        // below, those just filled form a run that already has a
                                        // seed, so a seed is queued only where such a run begins.
                                        // Example: filling x from 3 to 7, with matching pixels
                                        // above at 3, 4, 6 and 7, queues (3, y−1) and (6, y−1).
                                        boolean spanUp = false;
                                        boolean spanDown = false;
                                        // Colours match only exactly, alpha included, so pixels
                                        // that differ in any channel, such as blended edge pixels,
                                        // bound the fill.
                                        while(x < width && image.getPixel(x, y) == targetColor)
                                        {
                                        	// Each pixel is painted before its neighbours are
                                        	// checked, so a filled pixel no longer matches and is
                                        	// never queued or painted twice.
                                        	image.setPixel(x, y, replacementColor);
                                                // The y > 0 and y < height − 1 tests keep the row
                                                // checks inside the bitmap, so the top and bottom
                                                // rows seed nothing past the edge.
                                                if(!spanUp && y > 0 && image.getPixel(x, y - 1) == targetColor)
                                                {
                                                        queue.add(new Point(x, y - 1));
                                                        spanUp = true;
                                                }
                                                else if(spanUp && y > 0 && image.getPixel(x, y - 1) != targetColor)
                                                {
                                                        // The run above has ended, so the next matching
                                                        // pixel above begins a new run and gets its own
                                                        // seed.
                                                        spanUp = false;
                                                }
                                                if(!spanDown && y < height - 1 && image.getPixel(x, y + 1) == targetColor)
                                                {
                                                        queue.add(new Point(x, y + 1));
                                                        spanDown = true;
                                                }
                                                else if(spanDown && y < height - 1 && image.getPixel(x, y + 1) != targetColor)
                                                {
                                                        spanDown = false;
                                                }
                                                x++;
                                        }
                                        // A polled seed whose row was already filled through
                                        // another seed finds its pixel replaced, so the loops
                                        // above do nothing for it. The fill ends when the queue is
                                        // empty.
                                        node = queue.poll();
                                } 
                                while(node != null);
                        }
                }
        }
}
