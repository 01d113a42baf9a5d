/*
 * Runs the photo-frame editing screen: the user picks a photo from the camera or the gallery, and
 * the photo is scaled to 512 px wide and handed to Rak_Crop. The user then picks an effect, a
 * frame background and text overlays, and saves. onActivityResult decodes and scales the photo,
 * starts Rak_Crop, and when a result with code 2 arrives it fills twelve effect previews from
 * Rak_Crop.cropped. Text typed in a dialog is rendered to a bitmap, stored in the static bmps list
 * and shown as an ImageView in textrell. The static flags photoPicked and photoShown, together
 * with the static bitmaps, carry state across instances, and saving snapshots totallayout into
 * localBitmap before FrameSavePage starts. Camera and storage permissions must both be granted
 * before the photo chooser opens.
 */
package com.valvator.heartinstasabta.sandps;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This activity is the click listener for the effect buttons cole1 to cole13 and, once the text
 * dialog is built, for its font and colour buttons; one switch in onClick dispatches on the view
 * id.
 */
public class EditingPage extends Activity implements View.OnClickListener {
    TextView addtext;
    RelativeLayout textrell;
    ImageView getimageview;
    ImageView camgalimage;
    RelativeLayout cancel;
    RelativeLayout yes;
    Dialog dialog;
    EditText subEditText;
    EditText editText;
    Button butok, butcancel;
    Button butcancelf;
    EditText extraEditText;
    Button extraButton;
    Button botoncolor;
    TextView textView;
    /**
     * Font buttons in the text dialog. customDailog rebinds them on every call and draws each one
     * in the font it applies.
     */
    Button butcol1, butcol2, butcol3, butcol4, butcol5, butcol6, butcol7, butcol8, butcol9, butcol10, butcol11, butcol12,butcol13,butcol14,butcol15,butcol16,butcol17,butcol18,butcol19,butcol20;
    /**
     * Colour swatch buttons in the text dialog. Each one's background is set to the same colour
     * its onClick case gives the text.
     */
    Button butco1, butco2, butco3, butco4, butco5, butco6, butco7, butco8, butco9, butco10, butco11, butco12;
    /**
     * Horizontal strips for frames and effects. Each handler that shows one strip also hides the
     * other.
     */
    HorizontalScrollView framesview,effectss;
    /**
     * Its drawing cache is the source of the image captured when save is tapped.
     */
    RelativeLayout totallayout;
    ImageView imeff3, imeff4, imeff1, imeff2, imeff5, imeff6, imeff7, imeff8, imeff9, imeff10, imeff11,imeff12;
    Uri selectedImage;
    Bitmap bp;
    Typeface face;
    SeekBar seekBar;
    int textSize = 3;
    int count = 1000;
    Button buteff;
    int saveProgress;  //save the Progress of seekbar Progress
    File file1;
    private static final int IMAGE_CAPTURE = 208;
    /**
     * Static list of rendered text bitmaps in the order they were confirmed. OK appends to it and
     * the remove button drops its last entry. Nothing shown here clears it, so it can still hold
     * bitmaps from an earlier EditingPage instance.
     */
    public static List<Bitmap> bmps = new ArrayList<>();

    /**
     * These are static so they outlive the activity. bitmap holds the latest full-size decode,
     * scaled holds its 512-px-wide copy (redisplayed by onCreate), and localBitmap holds the
     * snapshot taken on save.
     */
    static Bitmap bitmap, localBitmap, scaled;
    static int photoPicked, photoShown;// flags set once a photo has been picked
    private String userChoosenTask;
    private int SELECT_FILE = 1;
    private int REQUEST_CAMERA = 0;

    File cameraImage;
    Uri cameraImageUri;
    /**
     * Static and reassigned to the camera output file each time Camera is chosen in selectImage.
     */
    public static File file;
    UnifiedNativeAd nativeAd;

    {
        // The instance initializer runs for every new instance, before the constructor body. It
        // names a jpg stamped with the current time in the external storage root and builds its
        // file URI. The camera flow in selectImage writes to theimgpath instead.
        cameraImage = new File(Environment.getExternalStorageDirectory().getPath(), System.currentTimeMillis() + ".jpg");
        cameraImageUri = Uri.fromFile(cameraImage);
    }

    //IntentS for opening Gallery
    public static final int pick_gallery = 188;
    /**
     * Request code for the gallery pick, kept apart from the camera's 1 and the crop screen's 2 so
     * onActivityResult can tell the results apart.
     */
    private int GALLERY = 7;
    /**
     * Stays empty until Camera is chosen. The requestCode 1 branch of onActivityResult builds a
     * File from this path.
     */
    private String theimgpath = "";
    Uri theoutptfileuri;
    File theimgstore;
    String potoimge;
    /**
     * Ten frames indexed by framevales, so valid indices are 0 to 9. Index N-1 holds frame_N, the
     * same drawable that setBackgroundImage assigns for frameN.
     */
    int[] missuframes = {R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3, R.drawable.frame_4, R.drawable.frame_5,
            R.drawable.frame_6, R.drawable.frame_7, R.drawable.frame_8, R.drawable.frame_9, R.drawable.frame_10};
    int framevales;


    /**
     * The text-overlay ImageViews added by this instance, in order. Each entry was added together
     * with the bmps entry created in the same OK tap.
     */
    List<ImageView> myview = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main__frame);
        //Declaring Native Ad
        MobileAds.initialize(this, AdFullpage.AppId);

        NativeBannerIntegrations nativeBannerIntegrations = new NativeBannerIntegrations();
        nativeBannerIntegrations.nativeAdMobCalled(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", R.id.small_banner, R.layout.native_small_banner, false);


        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Reads the saved frame index under the key "FrameSelected". The value is used directly as
        // an index into missuframes, so a stored value outside 0 to 9 throws
        // ArrayIndexOutOfBoundsException a few lines below.
        framevales = new FrameSelectionPage().sharedPrefepenceReturningInteger(this, "FrameSelected");



        getimageview = findViewById(R.id.getimageview);
        camgalimage = findViewById(R.id.camgalimage);
        addtext = findViewById(R.id.addtext);
        totallayout = findViewById(R.id.totallayout);
        framesview = findViewById(R.id.framesview);
        textrell = findViewById(R.id.textimg);

        // Touches on the photo go to a Mul_Touch_1 instance; every text overlay added later gets
        // its own instance as well.
        camgalimage.setOnTouchListener(new Mul_Touch_1());


        // All thirteen effect buttons go to onClick: cole1 restores the plain cropped photo and
        // cole2 to cole13 apply effects 1 to 12.
        findViewById(R.id.cole1).setOnClickListener(this);
        findViewById(R.id.cole2).setOnClickListener(this);
        findViewById(R.id.cole3).setOnClickListener(this);
        findViewById(R.id.cole4).setOnClickListener(this);
        findViewById(R.id.cole5).setOnClickListener(this);
        findViewById(R.id.cole6).setOnClickListener(this);
        findViewById(R.id.cole7).setOnClickListener(this);
        findViewById(R.id.cole8).setOnClickListener(this);
        findViewById(R.id.cole9).setOnClickListener(this);
        findViewById(R.id.cole10).setOnClickListener(this);
        findViewById(R.id.cole11).setOnClickListener(this);
        findViewById(R.id.cole12).setOnClickListener(this);
        findViewById(R.id.cole13).setOnClickListener(this);



        // Preview N sits on view cole(N+1), and cole1 has no preview. These ids must be ImageViews
        // in the layout.
        imeff1 = findViewById(R.id.cole2);
        imeff2 = findViewById(R.id.cole3);
        imeff3 = findViewById(R.id.cole4);
        imeff4 = findViewById(R.id.cole5);
        imeff5 = findViewById(R.id.cole6);
        imeff6 = findViewById(R.id.cole7);
        imeff7 = findViewById(R.id.cole8);
        imeff8 = findViewById(R.id.cole9);
        imeff9 = findViewById(R.id.cole10);
        imeff10 = findViewById(R.id.cole11);
        imeff11 = findViewById(R.id.cole12);
        imeff12 = findViewById(R.id.cole13);

        // The static fields outlive this activity, so a new instance redisplays the last scaled
        // photo while a pick is still marked as active. Otherwise no photo shows, so photoShown
        // is cleared too.
        if (photoPicked == 1)
            camgalimage.setImageBitmap(scaled);
        else
            photoShown = 0;

        effectss = findViewById(R.id.effectss);
        // The first frame shown is the one chosen on the previous screen. Frame taps handled by
        // setBackgroundImage can change it later.
        getimageview.setBackgroundResource(missuframes[framevales]);
        findViewById(R.id.showframes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Effects can be toggled only after photoShown is set by a shown photo. Showing
                // the effects strip hides the frames strip.
                if (photoShown == 1) {
                    if (effectss.getVisibility() == View.VISIBLE) {
                        effectss.setVisibility(View.INVISIBLE);
                    } else {
                        effectss.setVisibility(View.VISIBLE);
                        framesview.setVisibility(View.INVISIBLE);
                    }
                } else
                    Toast.makeText(EditingPage.this, "Please select a photo to apply effects", Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.frame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the frames strip. The effects strip is hidden in either case, so the two
                // never stay open together.
                if (framesview.getVisibility() == View.VISIBLE) {
                    framesview.setVisibility(View.INVISIBLE);
                } else {
                    framesview.setVisibility(View.VISIBLE);
                }
                effectss.setVisibility(View.INVISIBLE);
            }
        });

        findViewById(R.id.textadd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                customDailog();
            }
        });
        findViewById(R.id.textreove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal works last in, first out. The newest overlay is hidden, since it is set
                // GONE but stays a child of textrell, and the last entry of myview and the last of
                // bmps are dropped together.
                if (myview.size() > 0) {
                    myview.get(myview.size() - 1).setVisibility(View.GONE);
                    myview.remove(myview.size() - 1);
                    bmps.remove(bmps.size() - 1);
                }
            }
        });
        findViewById(R.id.saveclick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // photoPicked is cleared on every save tap, even when no photo has been picked yet.
                photoPicked = 0;
                framesview.setVisibility(View.INVISIBLE);
                if (photoShown == 1) {
                    // The cache is read while it is enabled and copied into a new bitmap.
                    // Disabling the cache afterwards releases it, while the copy in the static
                    // localBitmap stays available once this screen moves on.
                    totallayout.setDrawingCacheEnabled(true);
                    localBitmap = Bitmap.createBitmap(totallayout.getDrawingCache());
                    totallayout.setDrawingCacheEnabled(false);

                    // With CLEAR_TOP and SINGLE_TOP, an existing FrameSavePage higher in the task
                    // is reused instead of a second one being stacked.
                    startActivity(new Intent(getApplicationContext(), FrameSavePage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                } else
                    Toast.makeText(EditingPage.this, "Please select a photo", Toast.LENGTH_SHORT).show();
            }
        });
        // Tapping the canvas closes the frames strip but leaves the effects strip as it is.
        totallayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                framesview.setVisibility(View.INVISIBLE);
            }
        });
        findViewById(R.id.crop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser opens only when both permissions are already granted. Otherwise a
                // permission request is started and the user has to tap again after granting.
                if(checkAndRequestPermissions()){
                    selectImage();
                }
                else checkAndRequestPermissions();

            }
        });
    }

    /**
     * Shows a three-item list. The chosen text decides the branch, so the strings compared below
     * must match the items array exactly.
     */
    private void selectImage() {
        final CharSequence[] items = {"Gallery", "Camera", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Photo From...");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Camera")) {
                    userChoosenTask = "Camera";

                    // The camera output always goes to Image.jpg in the public Pictures folder.
                    // Each capture overwrites the previous one, and theimgpath and the static file
                    // both point at it.
                    potoimge = "Image.jpg";
                    theimgstore = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    theimgpath = theimgstore.getAbsolutePath() + "/" + potoimge;
                    file = new File(theimgpath);
                    theoutptfileuri = Uri.fromFile(file);

                    Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    camera_intent.putExtra(MediaStore.EXTRA_OUTPUT, theoutptfileuri);
                    // Request code 1. Because EXTRA_OUTPUT is set, the result intent's data is not
                    // used; onActivityResult reads the file at theimgpath instead.
                    startActivityForResult(camera_intent, 1);
                    // photoPicked is set when the picker is launched, not when a result arrives.
                    // A cancelled pick still leaves it at 1 until save or back resets it.
                    photoPicked = 1;
                } else if (items[item].equals("Gallery")) {
                    userChoosenTask = "Gallery";
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, GALLERY);
                    photoPicked = 1;
                } else if (items[item].equals("Cancel")) {
                    // Here dialog is the callback's own DialogInterface parameter, which shadows
                    // the field, so Cancel closes the list dialog.
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CANCELED ends the method here, so no branch below runs for a cancelled camera,
        // gallery or crop screen.
        if (resultCode == RESULT_CANCELED)
            return;
        // Camera result. If the file at theimgpath is missing, nothing happens and no message is
        // shown.
        if (requestCode == 1) {

            File imgfil = new File(theimgpath);
            if (imgfil.exists()) {
                bitmap = BitmapFactory.decodeFile(imgfil.getAbsolutePath());
                if (bitmap != null) {
                    // The height keeps the aspect ratio at a width of 512. For example, a 2048 x
                    // 1536 photo gives 512/2048 = 0.25, and 0.25 x 1536 = 384, so the scaled copy
                    // is 512 x 384.
                    int hgt = (int) ((512.0 / bitmap.getWidth()) * bitmap.getHeight());
                    scaled = Bitmap.createScaledBitmap(bitmap, 512, hgt, true);

                    // Rak_Crop is started with request code 2 before the preview is set. Until it
                    // returns, the view shows the uncropped scaled copy.
                    Intent intenta = new Intent(getApplicationContext(), Rak_Crop.class);
                    startActivityForResult(intenta, 2);

                    camgalimage.setImageBitmap(scaled);
                    // Setting photoShown unlocks the effects toggle and the save button.
                    photoShown = 1;
                } else
                    Toast.makeText(this, "Bitmap Is Too Large ", Toast.LENGTH_SHORT).show();
            }
        }
        // The gallery path loads the picked image at full size before scaling. An IOException
        // shows "Failed!" and leaves photoShown unchanged.
        if (requestCode == GALLERY) {
            if (data != null) {
                Uri contentURI = data.getData();
                try {
                    // The gallery image is loaded at full resolution and kept in the static bitmap
                    // before the 512-px copy is made.
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), contentURI);
                    int hgt = (int) ((512.0 / bitmap.getWidth()) * bitmap.getHeight());
                    scaled = Bitmap.createScaledBitmap(bitmap, 512, hgt, true);

                    Intent intent = new Intent(getApplicationContext(), Rak_Crop.class);

                    startActivityForResult(intent, 2);

                    camgalimage.setImageBitmap(scaled);
                    photoShown = 1;
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Failed!", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // This checks the result code, not the request code. Camera and gallery results come back
        // as RESULT_OK (-1), so only a screen that finishes with code 2 reaches this branch. The
        // same cropped bitmap object goes into the main view and into all twelve previews, preview
        // N shows effect N, and that matches onClick's cole(N+1) cases.
        if (resultCode == 2) {
            camgalimage.setImageBitmap(Rak_Crop.cropped);
            imeff1.setImageBitmap(Rak_Crop.cropped);
            Effects.applyEffect1(imeff1);
            imeff2.setImageBitmap(Rak_Crop.cropped);
            Effects.applyEffect2(imeff2);
            imeff3.setImageBitmap(Rak_Crop.cropped);
            Effects.applyEffect3(imeff3);
            imeff4.setImageBitmap(Rak_Crop.cropped);
            Effects.applyEffect4(imeff4);
            imeff5.setImageBitmap(Rak_Crop.cropped);
            Effects.applyEffect5(imeff5);
            imeff6.setImageBitmap(Rak_Crop.cropped);
            Effects.applyEffect6(imeff6);
            imeff7.setImageBitmap(Rak_Crop.cropped);
            Effects.applyEffect7(imeff7);
            imeff8.setImageBitmap(Rak_Crop.cropped);
            Effects.applyEffect8(imeff8);
            imeff9.setImageBitmap(Rak_Crop.cropped);
            Effects.applyEffect9(imeff9);
            imeff10.setImageBitmap(Rak_Crop.cropped);
            Effects.applyEffect10(imeff10);
            imeff11.setImageBitmap(Rak_Crop.cropped);
            Effects.applyEffect11(imeff11);
            imeff12.setImageBitmap(Rak_Crop.cropped);
            Effects.applyEffect12(imeff12);


        }

    }

    /**
     * Builds a new text dialog on every call and points the shared fields at its views. Because of
     * this, onClick's font and colour cases always act on the most recently built editText and
     * textView.
     */
    public void customDailog() {
        dialog = new Dialog(this, R.style.CustomDialog);
        // Window features must be requested before content is set, so requestFeature has to stay
        // ahead of setContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialogg);

        butcol1 = dialog.findViewById(R.id.col1);
        butcol2 = dialog.findViewById(R.id.col2);
        butcol3 = dialog.findViewById(R.id.col3);
        butcol4 = dialog.findViewById(R.id.col4);
        butcol5 = dialog.findViewById(R.id.col5);
        butcol6 = dialog.findViewById(R.id.col6);
        butcol7 = dialog.findViewById(R.id.col7);
        butcol8 = dialog.findViewById(R.id.col8);
        butcol9 = dialog.findViewById(R.id.col9);
        butcol10 = dialog.findViewById(R.id.col10);
        butcol11 = dialog.findViewById(R.id.col11);
        butcol12 = dialog.findViewById(R.id.col12);
        butcol13 = dialog.findViewById(R.id.col13);
        butcol14 = dialog.findViewById(R.id.col14);
        butcol15 = dialog.findViewById(R.id.col15);
        butcol16 = dialog.findViewById(R.id.col16);
        butcol17 = dialog.findViewById(R.id.col17);
        butcol18 = dialog.findViewById(R.id.col18);
        butcol19 = dialog.findViewById(R.id.col19);
        butcol20 = dialog.findViewById(R.id.col20);


        butco1 = dialog.findViewById(R.id.bcol1);
        butco2 = dialog.findViewById(R.id.bcol2);
        butco3 = dialog.findViewById(R.id.bcol3);
        butco4 = dialog.findViewById(R.id.bcol4);
        butco5 = dialog.findViewById(R.id.bcol5);
        butco6 = dialog.findViewById(R.id.bcol6);
        butco7 = dialog.findViewById(R.id.bcol7);
        butco8 = dialog.findViewById(R.id.bcol8);
        butco9 = dialog.findViewById(R.id.bcol9);
        butco10 = dialog.findViewById(R.id.bcol10);
        butco11 = dialog.findViewById(R.id.bcol11);
        butco12 = dialog.findViewById(R.id.bcol12);

        editText = dialog.findViewById(R.id.edit);
        textView = dialog.findViewById(R.id.text);

        butcancel = dialog.findViewById(R.id.cancel);
        butok = dialog.findViewById(R.id.ok);


        // Each font button is drawn in the font it applies. The asset names must match the col
        // cases in onClick. From col6 on they skip card_shop6, so colN uses card_shop(N+1).
        butcol1.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop1.otf"));
        butcol2.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop2.TTF"));
        butcol3.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop3.ttf"));
        butcol4.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop4.ttf"));
        butcol5.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop5.ttf"));
        butcol6.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop7.otf"));
        butcol7.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop8.otf"));
        butcol8.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop9.ttf"));
        butcol9.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop10.TTF"));
        butcol10.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop11.ttf"));
        butcol11.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop12.otf"));
        butcol12.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop13.ttf"));
        butcol13.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop14.TTF"));
        butcol14.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop15.ttf"));
        butcol15.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop16.TTF"));
        butcol16.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop17.otf"));
        butcol17.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop18.otf"));
        butcol18.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop19.otf"));
        butcol19.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop20.otf"));
        butcol20.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop21.ttf"));

        // Swatch backgrounds mirror the bcol cases in onClick; for example bcol1 shows and applies
        // col3_indigo_50.
        butco8.setBackgroundColor(Color.GRAY);
        butco9.setBackgroundColor(Color.BLACK);
        butco10.setBackgroundColor(Color.WHITE);
        butco11.setBackgroundColor(Color.YELLOW);
        butco12.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        butco6.setBackgroundColor(this.getResources().getColor(R.color.col1_pink_50));
        butco7.setBackgroundColor(this.getResources().getColor(R.color.col2_purple_50));
        butco1.setBackgroundColor(this.getResources().getColor(R.color.col3_indigo_50));
        butco2.setBackgroundColor(this.getResources().getColor(R.color.col4_blue_50));
        butco3.setBackgroundColor(this.getResources().getColor(R.color.col5_teal_A700));
        butco4.setBackgroundColor(this.getResources().getColor(R.color.col6_lime_A700));
        butco5.setBackgroundColor(this.getResources().getColor(R.color.col7_amber_A700));


        // The listeners set here for cancel and ok are replaced further down, because a view holds
        // only one click listener. Clicks on editText reach onClick's default branch and do
        // nothing.
        butcancel.setOnClickListener(this);

        editText.setOnClickListener(this);

        butcol1.setOnClickListener(this);
        butcol2.setOnClickListener(this);
        butcol3.setOnClickListener(this);
        butcol4.setOnClickListener(this);
        butcol5.setOnClickListener(this);
        butcol6.setOnClickListener(this);
        butcol7.setOnClickListener(this);
        butcol8.setOnClickListener(this);
        butcol9.setOnClickListener(this);
        butcol10.setOnClickListener(this);
        butcol11.setOnClickListener(this);
        butcol12.setOnClickListener(this);
        butcol13.setOnClickListener(this);
        butcol14.setOnClickListener(this);
        butcol15.setOnClickListener(this);
        butcol16.setOnClickListener(this);
        butcol17.setOnClickListener(this);
        butcol18.setOnClickListener(this);
        butcol19.setOnClickListener(this);
        butcol20.setOnClickListener(this);



        butco1.setOnClickListener(this);
        butco2.setOnClickListener(this);
        butco3.setOnClickListener(this);
        butco4.setOnClickListener(this);
        butco5.setOnClickListener(this);
        butco6.setOnClickListener(this);
        butco7.setOnClickListener(this);
        butco8.setOnClickListener(this);
        butco9.setOnClickListener(this);
        butco10.setOnClickListener(this);
        butco11.setOnClickListener(this);
        butco12.setOnClickListener(this);


        butok.setOnClickListener(this);

        // Keeps textView, the view that is later rendered to a bitmap, in step with what is typed
        // and sizes its text by length.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Traced by length: at 20 characters or fewer the size is left as it was. At 25
                // characters it becomes 30. At 600 it is set to 30 and then to 10 by the second
                // check. At 1200 it is set to 30 and then to 9.
                if (s.toString().length() > 20) {
                    textView.setTextSize(30);
                    textView.setText(textView.getText().toString());
                } else if (s.toString().length() > 500)
                    textView.setTextSize(20);
                if (s.toString().length() >= 500 && s.toString().length() <= 1000)
                    textView.setTextSize(10);
                else if (s.toString().length() >= 1001)
                    textView.setTextSize(9);

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies the final text into textView after every edit, so the rendered bitmap
                // matches the EditText.
                textView.setText(s.toString());
            }
        });


        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Text that is null, empty or only whitespace adds nothing, but the dialog is
                // still dismissed.
                if (textView.getText() != null && textView.getText().toString().trim().length() > 0) {
                    // textView's current font, colour and size are captured through its drawing
                    // cache. The copy is stored in bp and appended to bmps before the cache is
                    // turned off.
                    textView.setDrawingCacheEnabled(true);
                    textView.buildDrawingCache(true);
                    bp = Bitmap.createBitmap(textView.getDrawingCache());
                    bmps.add(bp);
                    textView.setDrawingCacheEnabled(false);
                    // The overlay shows the bitmap just added, placed centred with a 40 px left
                    // margin and draggable through Mul_Touch_1.
                    int p = bmps.size() - 1;
                    RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    p1.addRule(RelativeLayout.CENTER_IN_PARENT);
                    p1.leftMargin = 40;
                    ImageView img = new ImageView(EditingPage.this);
                    img.setLayoutParams(p1);
                    img.setMaxHeight(300);
                    img.setMaxWidth(300);
                    img.setImageBitmap(bmps.get(p));
                    textrell.addView(img);
                    // myview gets the new view at the same time as bmps got its bitmap, so the
                    // remove button can drop both together.
                    myview.add(img);
                    img.setOnTouchListener(new Mul_Touch_1());
                }
                dialog.dismiss();
            }
        });

        // The dialog can't be dismissed with back or an outside tap; only its cancel and OK
        // handlers dismiss it.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Returns true only when CAMERA and WRITE_EXTERNAL_STORAGE are both granted. Otherwise it
     * requests just the missing ones and returns false, and the answer arrives asynchronously in
     * onRequestPermissionsResult.
     */
    public boolean checkAndRequestPermissions() {
        int camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int wtite = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();
        if (camera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (wtite != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            // Request code 1 here is matched by case 1 in onRequestPermissionsResult. It belongs
            // to a different callback from the camera's request code 1 in onActivityResult.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1);
            return false;
        }
        else return true;


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // The map starts with both permissions marked granted, so a permission that was
                // already granted and not in this request isn't counted as denied. The loop then
                // overwrites entries with the actual results.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // An empty grantResults array, as when the request is interrupted, skips all
                // handling.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    if (perms.get(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                            || perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ) {
                        // A rationale is offered while the system still allows asking again; the
                        // retry dialog's OK calls checkAndRequestPermissions. When neither
                        // permission allows a rationale, the user is pointed to app settings
                        // instead.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)||
                                ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            showDialogOK("Permissions are required for this app",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    checkAndRequestPermissions();
                                                    break;
                                                case DialogInterface.BUTTON_NEGATIVE:
                                                    dialog.dismiss();
                                                    break;
                                            }
                                        }
                                    });
                        }
                        else
                            explain("You need to give some mandatory permissions to continue. Do you want to go to app settings?");
                    }

                }
            }
            break;
        }
    }
    /**
     * The same listener serves both buttons, so the caller tells them apart by the which argument.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }

    /**
     * The dialog can't be cancelled from outside. Yes leaves for the settings screen.
     */
    private void explain(String msg){
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(msg)
                .setPositiveButton("Yes",  new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                        // A package: URI with this app's package name opens this app's own details
                        // page in system settings.
                        startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,  Uri.parse("package:" + getPackageName())));
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                        dialog.setCancelable(true);
                    }
                });
        dialog.setCancelable(false);
        dialog.show();
    }
    @Override
    public void onBackPressed() {
        // The super call finishes this activity first. Clearing photoPicked stops the next
        // EditingPage from redisplaying the old photo.
        super.onBackPressed();
        photoPicked = 0;

        startActivity(new Intent(this, FrameSelectionPage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }


    @Override
    public void onClick(View v) {
        // A single handler for the effect buttons and for the dialog's font and colour buttons.
        // Ids that don't match any case fall through to default and are ignored.
        switch (v.getId()) {

            // Every effect case first puts Rak_Crop.cropped back into camgalimage and then applies
            // its effect. So a choice starts from the cropped photo, and cole1 shows it with no
            // effect.
            case R.id.cole1:
                camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffectNone(camgalimage);
                break;
            case R.id.cole2:
                camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect1(camgalimage);
                break;
            case R.id.cole3:
                camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect2(camgalimage);
                break;
            case R.id.cole4:
                camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect3(camgalimage);
                break;
            case R.id.cole5:
                camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect4(camgalimage);
                break;
            case R.id.cole6:
                camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect5(camgalimage);
                break;
            case R.id.cole7:
                camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect6(camgalimage);
                break;
            case R.id.cole8:
                camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect7(camgalimage);
                break;
            case R.id.cole9:
                camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect8(camgalimage);
                break;
            case R.id.cole10:
                camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect9(camgalimage);
                break;
            case R.id.cole11:
                camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect10(camgalimage);
                break;
            case R.id.cole12:
                camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect11(camgalimage);
                break;
            case R.id.cole13:
                camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect12(camgalimage);
                break;


            // Font cases set both editText and textView. This keeps the typing view and the view
            // rendered on OK in the same font, and the asset names must match those given to the
            // buttons in customDailog.
            case R.id.col1:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop1.otf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop1.otf"));
                break;
            case R.id.col2:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop2.TTF"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop2.TTF"));
                break;
            case R.id.col3:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop3.ttf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop3.ttf"));
                break;
            case R.id.col4:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop4.ttf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop4.ttf"));
                break;
            case R.id.col5:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop5.ttf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop5.ttf"));
                break;
            case R.id.col6:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop7.otf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop7.otf"));
                break;
            case R.id.col7:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop8.otf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop8.otf"));
                break;
            case R.id.col8:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop9.ttf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop9.ttf"));
                break;
            case R.id.col9:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop10.TTF"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop10.TTF"));
                break;
            case R.id.col10:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop11.ttf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop11.ttf"));
                break;
            case R.id.col11:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop12.otf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop12.otf"));
                break;
            case R.id.col12:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop13.ttf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop13.ttf"));
                break;
            case R.id.col13:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop14.TTF"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop14.TTF"));
                break;
            case R.id.col14:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop15.ttf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop15.ttf"));
                break;
            case R.id.col15:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop16.TTF"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop16.TTF"));
                break;
            case R.id.col16:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop17.otf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop17.otf"));
                break;
            case R.id.col17:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop18.otf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop18.otf"));
                break;
            case R.id.col18:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop19.otf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop19.otf"));
                break;
            case R.id.col19:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop20.otf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop20.otf"));
                break;
            case R.id.col20:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop21.ttf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop21.ttf"));
                break;

            // Colour cases colour both views the same way, so the text typed and the bitmap
            // captured on OK agree.
            case R.id.bcol1:
                editText.setTextColor(this.getResources().getColor(R.color.col3_indigo_50));
                textView.setTextColor(this.getResources().getColor(R.color.col3_indigo_50));
                break;

            case R.id.bcol2:
                editText.setTextColor(this.getResources().getColor(R.color.col4_blue_50));
                textView.setTextColor(this.getResources().getColor(R.color.col4_blue_50));
                break;


            case R.id.bcol3:
                editText.setTextColor(this.getResources().getColor(R.color.col5_teal_A700));
                textView.setTextColor(this.getResources().getColor(R.color.col5_teal_A700));
                break;

            case R.id.bcol4:
                editText.setTextColor(this.getResources().getColor(R.color.col6_lime_A700));
                textView.setTextColor(this.getResources().getColor(R.color.col6_lime_A700));
                break;

            case R.id.bcol5:
                editText.setTextColor(this.getResources().getColor(R.color.col7_amber_A700));
                textView.setTextColor(this.getResources().getColor(R.color.col7_amber_A700));
                break;

            case R.id.bcol6:
                editText.setTextColor(this.getResources().getColor(R.color.col1_pink_50));
                textView.setTextColor(this.getResources().getColor(R.color.col1_pink_50));
                break;

            case R.id.bcol7:
                editText.setTextColor(this.getResources().getColor(R.color.col2_purple_50));
                textView.setTextColor(this.getResources().getColor(R.color.col2_purple_50));
                break;
            case R.id.bcol8:
                editText.setTextColor(Color.GRAY);
                textView.setTextColor(Color.GRAY);
                break;

            case R.id.bcol9:
                editText.setTextColor(Color.BLACK);
                textView.setTextColor(Color.BLACK);


                break;
            case R.id.bcol10:
                editText.setTextColor(Color.WHITE);
                textView.setTextColor(Color.WHITE);
                break;

            case R.id.bcol11:

                editText.setTextColor(Color.YELLOW);
                textView.setTextColor(Color.YELLOW);
                break;

            case R.id.bcol12:

                editText.setTextColor(getResources().getColor(R.color.colorPrimary));
                textView.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;


            default:
                break;
        }
    }

    /**
     * Takes a View so it can serve as a click handler. frameN sets frame_N as the background of
     * getimageview, replacing the frame chosen in onCreate, and ids outside frame1 to frame10
     * leave it unchanged.
     */
    public void setBackgroundImage(View view) {
        switch (view.getId()) {
            case R.id.frame1:
                getimageview.setBackgroundResource(R.drawable.frame_1);
                break;
            case R.id.frame2:
                getimageview.setBackgroundResource(R.drawable.frame_2);
                break;
            case R.id.frame3:
                getimageview.setBackgroundResource(R.drawable.frame_3);
                break;
            case R.id.frame4:
                getimageview.setBackgroundResource(R.drawable.frame_4);
                break;
            case R.id.frame5:
                getimageview.setBackgroundResource(R.drawable.frame_5);
                break;
            case R.id.frame6:
                getimageview.setBackgroundResource(R.drawable.frame_6);
                break;
            case R.id.frame7:
                getimageview.setBackgroundResource(R.drawable.frame_7);
                break;

            case R.id.frame8:
                getimageview.setBackgroundResource(R.drawable.frame_8);
                break;
            case R.id.frame9:
                getimageview.setBackgroundResource(R.drawable.frame_9);
                break;
            case R.id.frame10:
                getimageview.setBackgroundResource(R.drawable.frame_10);
                break;


        }

    }

    @Override
    protected void onDestroy() {
        // Destroys the native ad, if one is held, before the superclass teardown.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();

    }
}
