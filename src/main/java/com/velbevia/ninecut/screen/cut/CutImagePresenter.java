/*
 * Drives the crop-and-split screen. In crop mode the user picks a row count from five ratio
 * options and can rotate the image; onNext, after an optional rating prompt, cuts the view's
 * cropped bitmap into a grid three tiles wide. isCropImage switches the screen between cropping
 * and the tile list, and onCancel and onNext read it to step back or to finish. Tiles live in
 * lstImage, which ImageAdapter shows, and positionCurrentImage marks the tile chosen for sharing.
 * onShare sends that tile and then moves the selection backward, while onSave writes all tiles in
 * reverse order on an io thread.
 */
package com.velbevia.ninecut.screen.cut;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevia.ninecut.R;
import com.velbevia.ninecut.base.BasePresenter;
import com.velbevia.ninecut.base.OnItemListener;
import com.velbevia.ninecut.data.Constant;
import com.velbevia.ninecut.data.model.ImageSelect;
import com.velbevia.ninecut.data.model.OptionRatio;
import com.velbevia.ninecut.screen.cut.adapter.ImageAdapter;
import com.velbevia.ninecut.screen.cut.adapter.OptionRatioAdapter;
import com.velbevia.ninecut.utils.DialogUtils;
import com.velbevia.ninecut.utils.FileUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CutImagePresenter extends BasePresenter<CutImageContact> implements OnItemListener<ImageSelect> {

    /**
     * Fixed column count of the grid; the number of rows comes from the selected ratio option.
     */
    private int cols = 3;
    /**
     * True while the tile list is shown, false while the user is still cropping.
     */
    public ObservableBoolean isCropImage;
    public ObservableInt rotation;


    private List<ImageSelect> lstImage;
    private List<ImageSelect> lstImageReverse;
    private List<OptionRatio> lstOption;
    private ImageAdapter mAdapter;
    private OptionRatioAdapter optionAdapter;
    /**
     * Running suffix for saved file names. It is only ever incremented.
     */
    private int position = 0;
    /**
     * Index in lstImage of the tile that is highlighted and that onShare sends next.
     */
    private int positionCurrentImage = 0;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;

    public CutImagePresenter(Context context, CutImageContact contact) {
        super(context, contact);
    }

    @Override
    protected void initData() {
        isCropImage = new ObservableBoolean();
        rotation = new ObservableInt(0);
        lstImage = new ArrayList<>();
        lstImageReverse = new ArrayList<>();
        lstOption = new ArrayList<>();
        // Each option value is a row count. The entry built with true holds 3 and matches the
        // fragment's initial 3:3 frame.
        lstOption.add(new OptionRatio(1));
        lstOption.add(new OptionRatio(2));
        lstOption.add(new OptionRatio(true, 3));
        lstOption.add(new OptionRatio(4));
        lstOption.add(new OptionRatio(5));
        mAdapter = new ImageAdapter(mContext, lstImage);
        optionAdapter = new OptionRatioAdapter(mContext, lstOption);
        optionAdapter.setListener(new OnItemListener<OptionRatio>() {
            @Override
            public void onClickItem(OptionRatio optionRatio, int position) {
                changeRatio(optionRatio, position);
            }
        });
        mAdapter.setListener(this);
        // The same preferences hold whether the user rated and when the rating dialog was last
        // dismissed.
        pref = mContext.getSharedPreferences(Constant.PREF_NAME, Context.MODE_PRIVATE); // 0 - for private mode
        editor = pref.edit();
    }

    public void onCancel() {
        // In tile mode, Cancel returns to cropping and keeps the tiles, which the next cut
        // overwrites; in crop mode it leaves the screen.
        if (isCropImage.get()) {
            isCropImage.set(false);
        } else {
            ((AppCompatActivity) mContext).onBackPressed();
        }
    }

    public void onNext() {
        // From crop mode, Next goes through the rating check, which always ends in onCutImage.
        // From tile mode, it closes the activity.
        if (!isCropImage.get()) {
            checkRatingApp();
        } else {
            mView.goToHome();
        }
    }

    private void onCutImage() {
        mView.showAds();
        // The mode flips before splitting, so if splitImage throws, the screen still shows the
        // tile list, holding whatever tiles it had before.
        isCropImage.set(true);
        // Only the first selected option is used, and its value is the row count for the split.
        for (OptionRatio optionRatio : lstOption) {
            if (optionRatio.isSelect()) {
                try {
                    splitImage(mView.getBitmapChange(), optionRatio.getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    private void checkRatingApp() {
        // Once the user has rated, the dialog is never shown again. Otherwise it shows on first
        // use, or when at least two whole days have passed since the last dismissal.
        boolean isRattingSuccess = pref.getBoolean(Constant.IS_RATTING_APP, false);
        if (isRattingSuccess) {
            onCutImage();
        } else {
            long timeCancelDialogRating = pref.getLong(Constant.TIME_CANCEL_RATTING, -1L);
            if (timeCancelDialogRating == -1) {
                showDialogRatting();
            } else {
                long current = Calendar.getInstance().getTimeInMillis();
                if (isTimeForDay(timeCancelDialogRating, current, 2)) {
                    showDialogRatting();
                } else {
                    onCutImage();
                }
            }
        }
    }

    private void showDialogRatting() {
        DialogUtils.showDialog(mContext, mContext.getString(R.string.title_ratting, mContext.getString(R.string.app_name)),
                mContext.getString(R.string.msg_content_ratting, mContext.getString(R.string.app_name)),
                (dialogInterface, i) -> {
                    rattingByPackage();
                    onCutImage();
                },
                (dialogInterface, i) -> {
                    // Dismissal time is stored so that checkRatingApp waits two days before asking
                    // again.
                    editor.putLong(Constant.TIME_CANCEL_RATTING, Calendar.getInstance().getTimeInMillis());
                    editor.commit();
                    onCutImage();
                });
    }

    private boolean isTimeForDay(long timeCancelDialogRating, long currentTime, int day) {
        long diff = currentTime - timeCancelDialogRating; // diff milliseconds
        // Integer division floors to whole days, at 86,400,000 ms per day. For example, 47 hours
        // gives 1 day, and isTimeForDay(..., 2) returns false; 48 hours gives 2 days and returns
        // true.
        long diffDays = diff / (1000 * 60 * 60 * 24); // ms to day
        if (diffDays >= day) {
            return true;
        } else {
            return false;
        }
    }

    private void rattingByPackage() {
        try {
            // The store app's scheme is tried first. If no activity handles it, the catch opens
            // the same listing in a browser.
            Uri uri = Uri.parse("market://details?id=" + "com.velbevia.ninecut");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            mContext.startActivity(goToMarket);
        } catch (
                ActivityNotFoundException e) {
            e.printStackTrace();
            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + "com.velbevia.ninecut")));
        }
        // The flag is set as soon as the store was opened, whether or not the user actually rated.
        editor.putBoolean(Constant.IS_RATTING_APP, true);
        editor.commit();
    }

    public void onShare() {
        if (!lstImage.isEmpty()) {
            mView.showLoading();
            // The currently selected tile is shared. The last tile is selected after a split, so
            // sharing starts from the bottom-right tile.
            FileUtils.shareInstagram(mContext, lstImage.get(positionCurrentImage).getImage(), new FileUtils.ShareImageListener() {
                @Override
                public void onSaveImage() {
                    // The wait of 2000 ms keeps the loading dialog up briefly after the save
                    // callback, then moveNext picks the next tile.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mView.hideLoading();
                            moveNext();
                        }
                    }, 2000);
                }

                @Override
                public void onError() {
                    mView.hideLoading();
                }
            });
        }
    }

    private void moveNext() {
        // The tile just shared is marked, and the selection steps back one index, wrapping from 0
        // to the last tile. With 9 tiles, the order runs 8, 7, …, 0, then 8 again.
        lstImage.get(positionCurrentImage).setSelect(false);
        lstImage.get(positionCurrentImage).setShare(true);
        if (positionCurrentImage == 0) {
            positionCurrentImage = lstImage.size() - 1;
        } else {
            positionCurrentImage--;
        }
        lstImage.get(positionCurrentImage).setSelect(true);
        mAdapter.notifyItemChanged(positionCurrentImage);
    }

    public void onRotationImage() {
        // The counter cycles 90, 180, 270, 360 and then back to 90; the starting value 0 also
        // moves to 90.
        if (rotation.get() == 360 || rotation.get() == 0) {
            rotation.set(90);
        } else {
            rotation.set(rotation.get() + 90);
        }
        mView.onRotationImage();
    }

    public void onSave() {
        if (!lstImage.isEmpty()) {
            mView.showLoading();
            // One timestamp is shared by all tiles of a save, so they sort together as
            // timestamp_N.png.
            final String dateTimeTaken = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            if (!lstImageReverse.isEmpty()) lstImageReverse.clear();
            // A reversed copy is saved, so the last tile gets the lowest suffix in this batch,
            // while lstImage keeps its grid order for the adapter.
            lstImageReverse.addAll(lstImage);
            Collections.reverse(lstImageReverse);
            // Each tile is written on the io thread; only the end reaches the main thread.
            Observable.from(lstImageReverse)
                    .doOnNext(imageSelect -> {
                        position++;
                        FileUtils.insertImage(mContext.getContentResolver(), imageSelect.getImage(), dateTimeTaken + "_" + position + ".png", null);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ImageSelect>() {
                        @Override
                        public void onCompleted() {
                            // Completion arrives on the main thread, and the success toast comes
                            // 3000 ms later. An error hides the loading dialog with no message.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mView.hideLoading();
                                    Toast.makeText(mContext, mContext.getString(R.string.save_image_success), Toast.LENGTH_SHORT).show();
                                }
                            }, 3000);
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.hideLoading();
                        }

                        @Override
                        public void onNext(ImageSelect imageSelect) {
                        }
                    });
        }
    }


    private void splitImage(Bitmap src, int cuts) {
        if (!lstImage.isEmpty()) lstImage.clear();
        // Tile size comes from integer division, so leftover pixels are dropped. For example, a
        // 1000×1200 crop with 4 rows gives 333×300 tiles, and the rightmost pixel column is never
        // used.
        int chunkHeight = src.getHeight() / cuts;
        int chunkWidth = src.getWidth() / cols;
        src = Bitmap.createScaledBitmap(src, src.getWidth(), src.getHeight(), true);
        int yCoord = 0;
        // Tiles are added row by row, from left to right, so index = row × 3 + column. With 4
        // rows, there are 12 tiles, and index 11 is the bottom-right tile.
        for (int x = 0; x < cuts; x++) {
            int xCoord = 0;
            for (int y = 0; y < cols; y++) {
                Bitmap bitmap = Bitmap.createBitmap(src, xCoord, yCoord, chunkWidth, chunkHeight);
                ImageSelect imageSelect = new ImageSelect(bitmap);
                lstImage.add(imageSelect);
                xCoord += chunkWidth;
            }
            yCoord += chunkHeight;
        }
        if (!lstImage.isEmpty()) {
            // The bottom-right tile starts selected, which makes it the first one onShare sends.
            lstImage.get(lstImage.size() - 1).setSelect(true);
            positionCurrentImage = lstImage.size() - 1;
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onClickItem(ImageSelect imageSelect, int positionCurrentImage) {
        this.positionCurrentImage = positionCurrentImage;
        // Only the first selected item is cleared, which relies on at most one tile being selected
        // at a time.
        for (int i = 0; i < lstImage.size(); i++) {
            if (lstImage.get(i).isSelect()) {
                lstImage.get(i).setSelect(false);
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
        imageSelect.setSelect(true);
        mAdapter.notifyItemChanged(positionCurrentImage);
    }

    private void changeRatio(OptionRatio optionRatio, int position) {
        // As in onClickItem, the single selected option is cleared before the new one is marked.
        // Then the view reshapes the crop frame to 3:value.
        for (int i = 0; i < lstOption.size(); i++) {
            if (lstOption.get(i).isSelect()) {
                lstOption.get(i).setSelect(false);
                optionAdapter.notifyItemChanged(i);
                break;
            }
        }
        optionRatio.setSelect(true);
        optionAdapter.notifyItemChanged(position);
        mView.changeRatio(optionRatio.getValue());
    }


    public RecyclerView.Adapter getOptionAdapter() {
        return optionAdapter;
    }

    public ImageAdapter getAdapter() {
        return mAdapter;
    }

}
