/*
 * Presenter for the home screen's image browser. One ObservableField holds whichever adapter is
 * showing: the folder list at first, then, after a folder tap, a sub-folder list of strings that
 * are handed to the view as image paths, with isSubFolder tracking which is current. Picks from
 * the list and successful results from TakePickImageUtils both end in HomeContact.selectImage.
 * Folders load only once storage permission is held, either at start or after the request with
 * code 200 is answered.
 */
package com.velbevia.ninecut.screen.home;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevia.ninecut.R;
import com.velbevia.ninecut.base.BasePresenter;
import com.velbevia.ninecut.base.OnItemListener;
import com.velbevia.ninecut.data.Constant;
import com.velbevia.ninecut.data.model.Folder;
import com.velbevia.ninecut.screen.SettingActivity;
import com.velbevia.ninecut.screen.home.adapter.FolderAdapter;
import com.velbevia.ninecut.screen.home.adapter.SubFolderAdapter;
import com.velbevia.ninecut.utils.FileUtils;
import com.velbevia.ninecut.utils.TakePickImageUtils;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends BasePresenter<HomeContact> implements TakePickImageUtils.ImageSuccessListener {
    private TakePickImageUtils mTakePickImageUtils;
    /**
     * Holds either adapterFolder or subFolderAdapter; every switch sets this field again.
     */
    public ObservableField<RecyclerView.Adapter> mAdapter;
    private List<String> lstSubFolder;
    private List<Folder> lstFolder;
    private FolderAdapter adapterFolder;
    private SubFolderAdapter subFolderAdapter;
    public ObservableBoolean isSubFolder;
    private SharedPreferences.Editor editor;
    private SharedPreferences pref;



    public HomePresenter(Context context, HomeContact fragment) {
        super(context, fragment);
    }

    @Override
    protected void initData() {
        isSubFolder = new ObservableBoolean();
        lstFolder = new ArrayList<>();
        lstSubFolder = new ArrayList<>();
        mAdapter = new ObservableField<>();
        adapterFolder = new FolderAdapter(mContext,lstFolder);
        subFolderAdapter = new SubFolderAdapter(mContext,lstSubFolder);
        adapterFolder.setListener(new OnItemListener<Folder>() {
            @Override
            public void onClickItem(Folder item, int position) {
                isSubFolder.set(true);
                // Both lists are refilled in place with clear and addAll rather than replaced,
                // since the adapters were built with these same list objects.
                lstSubFolder.clear();
                lstSubFolder.addAll(item.getSubFolder());
                mAdapter.set(subFolderAdapter);
                // Notified after the swap because the sub-folder list's contents just changed.
                mAdapter.get().notifyDataSetChanged();
            }
        });
        subFolderAdapter.setListener(new OnItemListener<String>() {
            @Override
            public void onClickItem(String item, int position) {
                mView.selectImage(item);
            }
        });
        mAdapter.set(adapterFolder);
        mTakePickImageUtils = TakePickImageUtils.newInstance(mContext);
        mTakePickImageUtils.setListener(this);

        // Folders load here only when both permissions are already granted. Otherwise they load
        // in onRequestPermissionsResult after a grant.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
                ||  ContextCompat.checkSelfPermission(mContext,Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            // The cast requires mContext to be an AppCompatActivity, or a ClassCastException is
            // thrown.
            ActivityCompat.requestPermissions((AppCompatActivity)mContext,  new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            }, 200);
        }else {
            loadFolder();
        }
        pref  = mContext.getSharedPreferences(Constant.PREF_NAME, Context.MODE_PRIVATE);
        editor =  pref.edit();
    }

    public void onBackPressed() {
        // Back first leaves the sub-folder list; only at the folder list does it finish the host
        // activity, which again relies on mContext being an AppCompatActivity.
        if (isSubFolder.get()){
            isSubFolder.set(false);
            mAdapter.set(adapterFolder);
            mAdapter.get().notifyDataSetChanged();
        }else {
            ((AppCompatActivity) mContext).finish();
        }
    }

    private void loadFolder(){
        // Clearing first makes a repeat load replace the folders rather than append to them.
        if (!lstFolder.isEmpty())
        lstFolder.clear();

        lstFolder.addAll(FileUtils.getAllFolderAndAllImage(mContext));
        // This notifies whichever adapter mAdapter holds at the time of the call.
        mAdapter.get().notifyDataSetChanged();
    }

    public void onFavorite(){
        // In the sub-folder list this acts as a way back to folders; at the folder list it opens
        // the store page.
        if (isSubFolder.get()){
            isSubFolder.set(false);
            mAdapter.set(adapterFolder);
        }else {
            rattingByPackage(mContext, "com.velbevia.ninecut");
        }
    }

    public void onOpenQuickNote(){
        mContext.startActivity(new Intent(mContext, SettingActivity.class));
    }

    /**
     * The market URI is tried first; if no app can handle it, the ActivityNotFoundException leads
     * to the web URL instead. The rated flag is then saved as true whichever page was opened.
     */
    public static void rattingByPackage(Context context, String packageName) {
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
        SharedPreferences pref  = context.getSharedPreferences(Constant.PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(Constant.IS_RATTING_APP,true);
        // apply writes the flag to disk in the background and does not report failure.
        editor.apply();
    }

    public void onTackCamera(){
        mTakePickImageUtils.showOptionImage();
    }

    /**
     * Only the path is passed on; the bitmap is not used here.
     */
    @Override
    public void onImageSuccess(Bitmap bitmap, String path) {
        mView.selectImage(path);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // CAMERA_REQUEST belongs to TakePickImageUtils. Code 200 is this presenter's storage
        // request.
        if (requestCode == TakePickImageUtils.CAMERA_REQUEST){
            mTakePickImageUtils.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }else  if (requestCode == 200){
            // Only the first result is checked, and results follow the order of the request, so
            // this is the WRITE_EXTERNAL_STORAGE answer.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadFolder();
            }
            else {
                Toast.makeText(mContext,mContext.getString(R.string.permission_deny),Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == TakePickImageUtils.CAMERA_REQUEST){
            // Results with any code other than RESULT_OK, such as a cancel, are dropped here.
            if (resultCode == Activity.RESULT_OK){
                mTakePickImageUtils.onActivityResult(requestCode,resultCode,data);
            }
        }
    }
}
