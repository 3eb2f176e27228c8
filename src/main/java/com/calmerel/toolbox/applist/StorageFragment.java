/*
 * Shows a storage screen: total and free space for internal storage and the card, two usage bars,
 * and an application list read through AppRecordDao. onCreateView wires the views, the DAO and the
 * listeners, and it computes the storage figures when the view is built. onResume also runs after
 * Retry or a sort choice. It opens a spinner that cannot be cancelled and reads names, types and
 * package names in the current sortOrder. Unless preserveList is set it clears the item list, and
 * then it starts a background thread running loadTask. onPause dismisses the spinner, and the menu
 * hides the sort option that matches the current order.
 */
package com.calmerel.toolbox.applist;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calmerel.toolbox.R;
import com.calmerel.toolbox.database.AppRecordDao;
import com.calmerel.toolbox.util.AppInfoLoader;
import com.calmerel.toolbox.util.StorageUtils;
import com.tracker.analytics.AnalyticsAgent;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * Storage Fragment
 */
public final class StorageFragment extends Fragment {
  AppInfoLoader loader;
  private StorageUtils storage;
  private TextView internalTotalText;
  private TextView internalFreeText;
  private TextView externalTotalText;
  private TextView externalFreeText;
  private ProgressBar internalBar;
  private ProgressBar externalBar;
  Drawable defaultIcon;
  /**
   * onResume clears this unless preserveList is true and then notifies the adapter, so the old
   * rows leave the screen at once.
   */
  List<com.calmerel.toolbox.applist.AppItem> appItems = new ArrayList<AppItem>();
  ListView appListView;
  /**
   * These are parallel arrays filled in onResume by three queries that share one ORDER BY. Each is
   * null when the database could not be opened.
   */
  String[] nameList;
  String[] typeList;
  String[] packageList;
  com.calmerel.toolbox.database.AppRecordDao appDao;
  PackageManager packageManager;
  static String[] nameOrder;
  static String[] packageOrder;
  static String[] typeOrder;
  /**
   * This text is passed as the ORDER BY clause. onCreateView sets it to "appName ASC" and the menu
   * switches between that and "appSize_device DESC". The empty default matches neither branch in
   * onPrepareOptionsMenu.
   */
  private String sortOrder = "";
  int itemCount = 0;
  int sizeCount = 0;
  ProgressDialog progressDialog;
  /**
   * When true, onResume keeps the current appItems instead of clearing them before it reloads.
   */
  boolean preserveList = false;
  private Button cleanButton;
  /**
   * These menu ids are compile-time constants, which the case labels in onOptionsItemSelected
   * require, and they must stay distinct.
   */
  private final int menuRevert = 0;
  private final int sortBySize = 1;
  private final int sortByName = 2;
  private final int menuZoom = 3;
  private final int menuShare = 4;
  /**
   * There is one Runnable instance, and each onResume starts it on a new Thread.
   */
  private Runnable loadTask = new AppLoader(this);
  final Handler handler = new AppListHandler(this);
  
  @Override
  public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	  // The ids, not the order of adding, identify each item in onPrepareOptionsMenu and
	  // onOptionsItemSelected.
	  menu.add(0, this.menuRevert, 0, R.string.re_try).setIcon(android.R.drawable.ic_menu_revert);
	  menu.add(0, this.sortByName, 0, R.string.title_sort_by_name).setIcon(android.R.drawable.ic_menu_sort_alphabetically);
	  menu.add(0, this.sortBySize, 0, R.string.title_sort_by_size).setIcon(android.R.drawable.ic_menu_sort_by_size);
	  menu.add(0, this.menuZoom, 0, R.string.menu_show_variation).setIcon(android.R.drawable.ic_menu_zoom);
	  menu.add(0, this.menuShare, 0, R.string.mennu_send_acmail).setIcon(android.R.drawable.ic_menu_send);
	  super.onCreateOptionsMenu(menu, inflater);
  }
    
  @Override
  public final void onPrepareOptionsMenu(Menu menu) {
	  super.onPrepareOptionsMenu(menu);
      // Only the option for the order already in use is hidden. With any other sortOrder, both
      // sort items keep whatever visibility they had.
      if (sortOrder.equals("appName ASC")) {
    	  menu.findItem(sortByName).setVisible(false);
    	  menu.findItem(sortBySize).setVisible(true);
      } else if (sortOrder.equals("appSize_device DESC")) {
    	  menu.findItem(sortBySize).setVisible(false);
    	  menu.findItem(sortByName).setVisible(true);
      }
  }
  
  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
	  switch (item.getItemId()) {
	  case menuRevert:
		  break;
	  case sortByName:
		  sortOrder = "appName ASC";
		  break;
	  case sortBySize:
		  sortOrder = "appSize_device DESC";
		  break;
	  case menuZoom:
		  // This opens the FULL_APP_URL string resource with whatever app handles ACTION_VIEW, and
		  // it returns before the list reload below.
		  startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.FULL_APP_URL))));
		  return true;
	  case menuShare:
		  // ACTION_SENDTO with a mailto URI targets mail apps. The subject is the app_name string
		  // in square brackets followed by Support.
		  Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", getString(R.string.EMAIL_TO), null));
		  mail.putExtra(Intent.EXTRA_SUBJECT, "[" + getString(R.string.app_name) + "]Support");
		  startActivity(mail);
		  return true;
	  default:
		  return super.onOptionsItemSelected(item);
	  }
	  // Retry and both sorts reload the list, in the current order, as a resume does.
	  onResume();
	  return true;
  }

  @Override
  public final void onPause() {  
  	super.onPause();
  	// The spinner closes with the screen; onResume shows a new one.
  	progressDialog.dismiss();

  }

  @Override
  public final void onResume() {
	super.onResume();

	AnalyticsAgent.onResume(getActivity());
    
	// A new dialog is built on each resume, so the one dismissed in onPause is never shown again.
	progressDialog = new ProgressDialog(getActivity());
	progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    progressDialog.setMessage(getString(R.string.progresstext));
    // Back cannot close it, so it stays until code dismisses or cancels it. The cancel listener
    // set below only runs on such a cancel.
    progressDialog.setCancelable(false);
    progressDialog.show();
    progressDialog.setOnCancelListener(new CancelListener(this));
    // These are three separate queries with the same sortOrder, each giving one value per table
    // row.
    nameList = appDao.listValuesOrderedBy("appName", sortOrder);
    typeList = appDao.listValuesOrderedBy("appType", sortOrder);
    packageList = appDao.listValuesOrderedBy("appPackageName", sortOrder);
    if (!preserveList) {
    	appItems.clear();
    	if (appListView.getAdapter() != null) {
    		((AppListAdapter)appListView.getAdapter()).notifyDataSetChanged();
    	}
    }
    // Loading runs off the main thread while the spinner blocks input.
    new Thread(loadTask).start();
  }

  @Override
  public final void onDestroyView(){
    super.onDestroyView();

  }

  
  @Override
  public final View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
    // The activity's inflater is used with no parent, so no container's layout parameters are
    // applied to the root.
    View view = getActivity().getLayoutInflater().inflate(R.layout.tool_applistactivity, null, false);
    // This is needed for onCreateOptionsMenu and onPrepareOptionsMenu to be called for this
    // fragment.
    setHasOptionsMenu(true);

    // appDao and appListView are set here, and onResume uses them; in the fragment lifecycle it
    // runs after this method.
    appDao = new AppRecordDao(getActivity());
    
    loader = new AppInfoLoader();
    
    storage = new StorageUtils();

    cleanButton = (Button) view.findViewById(R.id.clean_button);
    
    // Every newly built view starts in name order and replaces any order chosen before the
    // rebuild.
    sortOrder = "appName ASC";
    
    appListView = (ListView) view.findViewById(R.id.app_list);
    appListView.setOnItemClickListener(new com.calmerel.toolbox.applist.ItemClickListener(this));

	// 内部ストレージの表示(総容量)
    internalTotalText = (TextView) view.findViewById(R.id.internal_total    );
    // -1 means not read. It survives unit scaling and is then clamped to 0, which shows as "0.00"
    // with no unit.
    float internalTotalSize = -1.0F;
    String internalTotalUnit = "";
    File dataDir = Environment.getDataDirectory();
    if (dataDir != null){
    	String path;
        path = dataDir.getPath();
        StatFs dstatFs = new StatFs(path);
        // The cast makes the product float, so block size times block count cannot overflow int on
        // a large volume.
        internalTotalSize = (float) dstatFs.getBlockSize() * dstatFs.getBlockCount();
    }
    // This picks the largest binary unit that leaves a value of at least 1. 3,000,000,000 bytes is
    // 2.79 GiB, shown as "2.79GB", and 500,000,000 bytes is 476.84 MiB, shown as "476.84MB". Below
    // 1 KiB the byte count shows with no unit.
    if (internalTotalSize / 1024.0F / 1024.0F / 1024.0F >= 1.0F) {
      internalTotalSize = internalTotalSize / 1024.0F / 1024.0F / 1024.0F;  
      internalTotalUnit = "GB";
    }else{
      if(internalTotalSize / 1024.0F / 1024.0F >= 1.0F){
      internalTotalSize = internalTotalSize / 1024.0F / 1024.0F;
      internalTotalUnit = "MB";
    	} else {
    		if(internalTotalSize / 1024.0F >= 1.0F){
    			internalTotalSize = internalTotalSize / 1024.0F;
    			internalTotalUnit = "KB";
    		}
    	}
    }
    if (internalTotalSize < 0.0F){internalTotalSize = 0.0F;}
    BigDecimal internalTotalValue = new BigDecimal(internalTotalSize);
    internalTotalValue.setScale(1, RoundingMode.HALF_UP);
    // HALF_UP to two places turns 2.7939677 into 2.79, and the value is always shown with exactly
    // two decimals.
    internalTotalValue = internalTotalValue.setScale(2, RoundingMode.HALF_UP);
    // The number and the unit are joined with no space between them.
    internalTotalText.setText(
    	new String(new StringBuilder(String.valueOf(internalTotalValue)).append(internalTotalUnit)));

    // 内部ストレージの表示（残容量）
    internalFreeText = (TextView) view.findViewById(R.id.internal_free);
    float internalFreeSize = -1.0F;
    String internalFreeUnit = "";
    
    File freeDataDir = Environment.getDataDirectory();
    if (freeDataDir != null){
        String path;
        path = freeDataDir.getPath();
        StatFs dstatFs = new StatFs(path);
        // getAvailableBlocks counts only the blocks open to applications, not reserved ones.
        internalFreeSize = (float) dstatFs.getBlockSize() * dstatFs.getAvailableBlocks();
    }
    if (internalFreeSize / 1024.0F / 1024.0F / 1024.0F >= 1.0F) {
    	internalFreeSize = internalFreeSize / 1024.0F / 1024.0F / 1024.0F; 
    	internalFreeUnit = "GB";
    } else {
    	if(internalFreeSize / 1024.0F / 1024.0F >= 1.0F){
    		internalFreeSize = internalFreeSize / 1024.0F / 1024.0F;
    		internalFreeUnit = "MB";
    	} else {
    		if(internalFreeSize/1024.0F >= 1.0F){
    			internalFreeSize = internalFreeSize / 1024.0F;
    			internalFreeUnit = "KB";
    		}
    	}
    }
    if (internalFreeSize < 0.0F) {internalFreeSize = 0.0F;}
    BigDecimal internalFreeValue = new BigDecimal(internalFreeSize);
    internalFreeValue.setScale(1, RoundingMode.HALF_UP);
    internalFreeValue = internalFreeValue.setScale(2, RoundingMode.HALF_UP);
    internalFreeText.setText(new String(new StringBuilder(String.valueOf(internalFreeValue)).append(internalFreeUnit)));

    // カードストレージの表示（総容量）
    externalTotalText = (TextView) view.findViewById(R.id.external_total);
    float externalTotalSize = -1.0F;
    String externalTotalUnit = "";
    // The card figures are read only when StorageUtils reports mounted storage and returns a
    // directory; otherwise they stay -1 and show as 0.00.
    if (StorageUtils.isMounted()){
      File externalDir = StorageUtils.getExternalDirectory();
      if (externalDir != null){
          String path;
          path = externalDir.getPath();
          StatFs dstatFs = new StatFs(path);
          externalTotalSize = (float) dstatFs.getBlockSize() * dstatFs.getBlockCount();
      }
    }
    if (externalTotalSize / 1024.0F / 1024.0F / 1024.0F >= 1.0F) {
    	externalTotalSize = externalTotalSize / 1024.0F / 1024.0F / 1024.0F; 
    	externalTotalUnit = "GB";
    } else {
    	if(externalTotalSize / 1024.0F / 1024.0F >= 1.0F){
    		externalTotalSize = externalTotalSize / 1024.0F / 1024.0F;
    		externalTotalUnit = "MB";
    	} else {
    		if (externalTotalSize/1024.0F >= 1.0F){
    			externalTotalSize = externalTotalSize / 1024.0F;
    			externalTotalUnit = "KB";
    		}
    	}
    }
    if (externalTotalSize < 0.0F) {externalTotalSize = 0.0F;}
    BigDecimal externalTotalValue = new BigDecimal(externalTotalSize);
    externalTotalValue.setScale(1, RoundingMode.HALF_UP);
    externalTotalValue = externalTotalValue.setScale(2, RoundingMode.HALF_UP);
    externalTotalText.setText(new String(new StringBuilder(String.valueOf(externalTotalValue)).append(externalTotalUnit)));

    // カードストレージの表示（残容量）
    externalFreeText = (TextView) view.findViewById(R.id.external_free);

    float externalFreeSize = -1.0F;
    String externalFreeUnit = "";
    if (StorageUtils.isMounted()){
      File externalDir = StorageUtils.getExternalDirectory();
      if (externalDir != null){
          String path;
          path = externalDir.getPath();
          StatFs dstatFs = new StatFs(path);
          // The cast on the block size keeps this product in float as well.
          externalFreeSize = dstatFs.getAvailableBlocks() * (float) dstatFs.getBlockSize();
      }
    }
    if (externalFreeSize / 1024.0F / 1024.0F / 1024.0F >= 1.0F) {
    	externalFreeSize = externalFreeSize / 1024.0F / 1024.0F / 1024.0F;
    	externalFreeUnit = "GB";
    } else {
    	if(externalFreeSize / 1024.0F / 1024.0F >= 1.0F){
    		externalFreeSize = externalFreeSize / 1024.0F / 1024.0F;
    		externalFreeUnit = "MB";
    	} else {
    		if(externalFreeSize / 1024.0F >= 1.0F){
    			externalFreeSize = externalFreeSize / 1024.0F;
    			externalFreeUnit = "KB";
    		}
    	}
    }
    if (externalFreeSize < 0.0F) {externalFreeSize = 0.0F;}
    BigDecimal externalFreeValue = new BigDecimal(externalFreeSize);
    externalFreeValue.setScale(1, RoundingMode.HALF_UP);
    externalFreeValue = externalFreeValue.setScale(2, RoundingMode.HALF_UP);
    externalFreeText.setText(new String(new StringBuilder(String.valueOf(externalFreeValue)).append(externalFreeUnit)));

    // プログレスバーの表示（内部メモリ）
    internalBar = (ProgressBar) view.findViewById(R.id.internal_bar);
    // The bars work in whole kilobytes. Bytes are computed in long first, and the (long) cast
    // keeps the block product from overflowing int.
    long internalTotalSpace = -1L;
    File internalTotalDir = Environment.getDataDirectory();
    if (internalTotalDir != null){
        String path;
        path = internalTotalDir.getPath();
        StatFs dstatFs = new StatFs(path);
        internalTotalSpace = (long) dstatFs.getBlockSize() * dstatFs.getBlockCount();
    }
    if (internalTotalSpace < 0L){internalTotalSpace = 0L;}
    // Dividing by 1024 before the int cast keeps sizes up to about 2 TiB within int range.
    int internalTotalKb = (int) (internalTotalSpace / 1024L);

    long internalFreeSpace = -1L;
    File internalFreeDir = Environment.getDataDirectory();
    if (internalFreeDir != null){
        String path;
        path = internalFreeDir.getPath();
        StatFs dstatFs = new StatFs(path);
        internalFreeSpace = (long) dstatFs.getBlockSize() * dstatFs.getAvailableBlocks();
    }
    if (internalFreeSpace < 0L){internalFreeSpace = 0L;}
    int internalFreeKb = (int) (internalFreeSpace / 1024L);
    // The bar's max is the total in KB and its progress is the used KB. A 16 GiB total with 4 GiB
    // free gives max 16,777,216 and progress 12,582,912, three quarters full.
    internalBar.setMax(internalTotalKb);
    internalBar.setProgress(internalTotalKb - internalFreeKb);
    // プログレスバーの表示（ＳＤカード）
    externalBar = (ProgressBar) view.findViewById(R.id.external_bar);
    long externalTotalSpace = -1L;
    if (StorageUtils.isMounted()){
        File externalTotal = StorageUtils.getExternalDirectory();
        if (externalTotal != null){
            String path;
            path = externalTotal.getPath();
            StatFs dstatFs = new StatFs(path);
            externalTotalSpace = (long) dstatFs.getBlockSize() * dstatFs.getBlockCount();
        }
    }
    // An unmounted card leaves the total at 0, so the external bar gets max 0 and progress 0.
    if (externalTotalSpace < 0L){externalTotalSpace = 0L;}
    int externalTotalKb = (int) (externalTotalSpace / 1024L);

    long externalFreeSpace = -1L;
    if (StorageUtils.isMounted()){
        File externalFree = StorageUtils.getExternalDirectory();
        if (externalFree != null){
            String path;
            path = externalFree.getPath();
            StatFs dstatFs = new StatFs(path);
            externalFreeSpace = (long) dstatFs.getBlockSize() * dstatFs.getAvailableBlocks();
        }
    }
    // If storage is unmounted, externalFreeSpace stays -1, and -1 / 1024 truncates to 0 in Java, so
    // externalFreeKb is 0.
    int externalFreeKb = (int) (externalFreeSpace / 1024L);
      this.externalBar.setMax(externalTotalKb);
      this.externalBar.setProgress(externalTotalKb - externalFreeKb);
    // The clean button and the select-all box each get a listener built with this fragment.
    cleanButton.setOnClickListener(new DeleteAppListener(this));
    ((CheckBox) view.findViewById(R.id.select_all)).setOnClickListener(new CheckBoxListener(this));
    view.findViewById(R.id.application_list_title);
    return view;
  }
}
