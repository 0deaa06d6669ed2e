/*
 * Runs a full-screen in-app browser whose side drawer lists links from three sources: the
 * downloaded list in AppConfig.coins, a saved favourites list, and user-added entries read from
 * the customsB JSON file. refreshLists builds an adapter for each list, applies per-type
 * visibility filters from PrefsHolder and routes every item click to openCoin. openCoin checks
 * connectivity and hands the link to webHandler, which loads it in the WebView. Background work
 * reports back through dataHandler on the main looper: a progress HUD, a rebuilt list after a
 * storage download, or price JSON for the drawer's price table. onCreate must run first, since it
 * initialises AppConfig.context, PrefsHolder and the view fields the other methods read.
 */
package com.GalvoTia.defaults.browser;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import co.ceryle.radiorealbutton.RadioRealButton;
import co.ceryle.radiorealbutton.RadioRealButtonGroup;

import com.GalvoTia.ipaddresslocation.B.LollipopFixedWebView;
import com.GalvoTia.ipaddresslocation.BannerAdFailureListener;
import com.GalvoTia.ipaddresslocation.BannerAdListener;
import com.GalvoTia.ipaddresslocation.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.banner.widget.BannerView;

import config.AppConfig;
import config.PrefsHolder;
import es.dmoral.toasty.Toasty;
import registry.Registry;
import registry.RegistryLoadTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import me.grantland.widget.AutofitTextView;

/**
 * Fields are public, and showPriceTable, hideFabs and applyCoinFilter are static methods that take
 * the activity as a parameter, so state is read and changed from outside the instance rather than
 * through accessors.
 */
public class BActivity extends AppCompatActivity {
    /**
     * At most two decimal places, with trailing zeros dropped: 1.236 gives "1.24" and 2.50 gives
     * "2.5".
     */
    public static final DecimalFormat priceFormat = new DecimalFormat("#.##");
    /**
     * At most eight decimals, used for prices: 0.000012345678 gives "0.00001235", which keeps very
     * small unit prices readable.
     */
    public static final DecimalFormat preciseFormat = new DecimalFormat("#.########");
    public DrawerLayout drawerLayout;
    public LollipopFixedWebView popupWebView;
    public NavigationView navigationView;
    public TextView supportText;
    public LinearLayout adView;
    public AdView adMobBanner;
    public BannerView smaatoBanner;
    public LinearLayout adContainer;
    public NewsMovableFloatingActionButton newsFab;
    public FloatingActionButton fabTop;
    public FloatingActionButton fabMiddle;
    public FloatingActionButton fabBottom;
    public FloatingActionButton fabLeft;
    public FloatingActionButton fabRight;
    public boolean fabMenuOpen = false;
    public Animation showFabTopAnim;
    public Animation hideFabTopAnim;
    public Animation showFabBottomAnim;
    public Animation hideFabBottomAnim;
    public Animation showFabMiddleAnim;
    public Animation hideFabMiddleAnim;
    public Animation showFabLeftAnim;
    public Animation hideFabLeftAnim;
    public Animation showFabRightAnim;
    public Animation hideFabRightAnim;
    public Animation fadeInAnim;
    public LinearLayout settingsPanel;
    public AutoDisableCheckBox popupCheckBox;
    /**
     * Stays -1 until openCoin stores the id of the first opened entry.
     */
    public int selectedPosition = -1;
    /**
     * Only openCoin sets this, and only to true; nothing in this class resets it.
     */
    public Boolean checkedFlag = false;
    public String packageName = "";
    public KProgressHUD progressHud;
    /**
     * Host part of the last opened link, left blank when that link did not parse as a URL.
     */
    public String currentHost = "";
    public LollipopFixedWebView webView;
    public ProgressBar progressBar;
    /**
     * Alias of this, set in onCreate; used where an inner class or dialog needs the activity as a
     * Context.
     */
    public BActivity self;
    /**
     * True when the entry being loaded has openMode 1; webHandler sets it just before calling
     * loadUrl.
     */
    public boolean loadingFlag = false;
    /**
     * Scheme and domain that PostLinkTask uses to build its endpoint. onCreate loads them from
     * preferences and falls back to AppConfig.settings.
     */
    public String httpScheme = "";
    public String domainName = "";

    /**
     * Drawer header table that showPriceTable fills; onCreate assigns it after the price button's
     * listener is already set.
     */
    public LinearLayout priceTable;
    /**
     * Last entry passed to openCoin; null until then, which the popup checkbox listener checks
     * for.
     */
    public SavedEntry selectedEntry;
    public FirebaseStorage storageInstance;
    public StorageReference storageRoot;
    /**
     * Storage reference for the remote list file, set in onCreate only when storageRoot exists.
     */
    public StorageReference listReference;
    public File encryptedFile = null;
    public RadioRealButtonGroup radioGroup;
    public LinearLayout customListContainer;
    public ListView coinList;
    public ListView favoriteList;
    public ListView customList;
    /**
     * Per-entry choices keyed by the entry's link; ticking the popup checkbox drops the key of the
     * current entry.
     */
    public final HashMap<String, Boolean> popupChoices = new HashMap<>();
    public EditText nameEdit;
    public EditText linkEdit;
    public EditText typeEdit;
    /**
     * Holds the add-link dialog once it has been shown.
     */
    public AlertDialog inputDialog = null;
    public AlertDialog popupDialog;
    public long remoteUpdateTime = 0;

    /**
     * Rebuilds the drawer's price table from scratch and leaves it hidden; the price button
     * decides when it appears. A header row is added only for a non-empty array. An empty reply
     * therefore leaves zero children, and the button keeps the table hidden. Each record becomes
     * one row holding its code, its price through preciseFormat, and its 24-hour change.
     */
    public static void showPriceTable(BActivity mActivity, PriceRecord[] priceRecords) {
        mActivity.priceTable.setVisibility(View.GONE);
        mActivity.priceTable.removeAllViews();
        if (priceRecords.length > 0) {
            View bv0 = mActivity.getLayoutInflater().inflate(R.layout.blistrow, null);
            AutofitTextView b_text0 = bv0.findViewById(R.id.b_text);
            AutofitTextView b_p_text0 = bv0.findViewById(R.id.b_p_text);
            AutofitTextView b_1_text0 = bv0.findViewById(R.id.b_1day_text);

            b_text0.setText("");
            b_p_text0.setText("Price ($)");
            b_1_text0.setText("Daily %");

            mActivity.priceTable.addView(bv0);
        }
        // Rows follow the order of the array; no sorting is done.
        for (int i = 0; i < priceRecords.length; i++) {
            View bv = mActivity.getLayoutInflater().inflate(R.layout.blistrow, null);
            AutofitTextView b_text = bv.findViewById(R.id.b_text);
            AutofitTextView b_p_text = bv.findViewById(R.id.b_p_text);
            AutofitTextView b_1_text = bv.findViewById(R.id.b_1day_text);
            b_text.setText(priceRecords[i].code);
            b_p_text.setText(BActivity.preciseFormat.format(priceRecords[i].price));
            b_1_text.setText(BActivity.priceFormat.format(priceRecords[i].change24h));
            double dailyChange = priceRecords[i].change24h;
            // The change is shown with two decimals and a leading space in English format,
            // whatever the device locale: 1.234 becomes " 1.23" and -0.5 becomes " -0.50".
            b_1_text.setText(String.format(Locale.ENGLISH, " %.2f", dailyChange));
            // The colour follows the sign: positive is green, negative is red, and exactly 0.0 is
            // white.
            if (dailyChange > 0) {
                b_1_text.setTextColor(mActivity.getResources().getColor(R.color.dark_green));
            } else if (dailyChange < 0) {
                b_1_text.setTextColor(mActivity.getResources().getColor(R.color.red));
            } else {
                b_1_text.setTextColor(mActivity.getResources().getColor(com.codemybrainsout.ratingdialog.R.color.white));
            }
            mActivity.priceTable.addView(bv);
        }
    }

    /**
     * Collapses the five satellite buttons. Each button's right and bottom margins shrink by a
     * multiple of its own size, its hide animation starts, and it stops taking clicks. For a 56 px
     * button, factor 1.2 removes 67 px (67.2 truncated), 2.5 removes 140 px, and 0.0 leaves that
     * margin unchanged. Margins are decreased from their current values rather than set, so each
     * call moves the buttons again.
     */
    public static void hideFabs(BActivity mActivity) {
        FrameLayout.LayoutParams fvl = (FrameLayout.LayoutParams) mActivity.fabTop.getLayoutParams();
        fvl.rightMargin -= (int) (mActivity.fabTop.getWidth() * 1.2);
        fvl.bottomMargin -= (int) (mActivity.fabTop.getHeight() * 0.0);
        mActivity.fabTop.setLayoutParams(fvl);
        mActivity.fabTop.startAnimation(mActivity.hideFabTopAnim);
        mActivity.fabTop.setClickable(false);
        mActivity.fabTop.setEnabled(false);
        fvl = (FrameLayout.LayoutParams) mActivity.fabBottom.getLayoutParams();
        fvl.rightMargin -= (int) (mActivity.fabBottom.getWidth() * 0.0);
        fvl.bottomMargin -= (int) (mActivity.fabBottom.getHeight() * 1.2);
        mActivity.fabBottom.setLayoutParams(fvl);
        mActivity.fabBottom.startAnimation(mActivity.hideFabBottomAnim);
        mActivity.fabBottom.setClickable(false);
        mActivity.fabBottom.setEnabled(false);
        fvl = (FrameLayout.LayoutParams) mActivity.fabMiddle.getLayoutParams();
        fvl.rightMargin -= (int) (mActivity.fabMiddle.getWidth() * 0.0);
        fvl.bottomMargin -= (int) (mActivity.fabMiddle.getHeight() * 2.5);
        mActivity.fabMiddle.setLayoutParams(fvl);
        mActivity.fabMiddle.startAnimation(mActivity.hideFabMiddleAnim);
        mActivity.fabMiddle.setClickable(false);
        mActivity.fabMiddle.setEnabled(false);
        fvl = (FrameLayout.LayoutParams) mActivity.fabLeft.getLayoutParams();
        fvl.rightMargin -= (int) (mActivity.fabLeft.getWidth() * 1.2);
        fvl.bottomMargin -= (int) (mActivity.fabLeft.getHeight() * 1.2);
        mActivity.fabLeft.setLayoutParams(fvl);
        mActivity.fabLeft.startAnimation(mActivity.hideFabLeftAnim);
        mActivity.fabLeft.setClickable(false);
        mActivity.fabLeft.setEnabled(false);
        fvl = (FrameLayout.LayoutParams) mActivity.fabRight.getLayoutParams();
        fvl.rightMargin -= (int) (mActivity.fabRight.getWidth() * 1.2);
        fvl.bottomMargin -= (int) (mActivity.fabRight.getHeight() * 2.5);
        mActivity.fabRight.setLayoutParams(fvl);
        mActivity.fabRight.startAnimation(mActivity.hideFabRightAnim);
        mActivity.fabRight.setClickable(false);
        mActivity.fabRight.setEnabled(false);

        // All five end INVISIBLE rather than GONE, so they keep their space in the layout.
        mActivity.fabTop.setVisibility(View.INVISIBLE);
        mActivity.fabBottom.setVisibility(View.INVISIBLE);
        mActivity.fabMiddle.setVisibility(View.INVISIBLE);
        mActivity.fabLeft.setVisibility(View.INVISIBLE);
        mActivity.fabRight.setVisibility(View.INVISIBLE);
    }

    /**
     * Stores one type filter on both the downloaded-list and favourites adapters, then rebuilds
     * each adapter's visible items from its full list. An entry's type key is "dc" for types
     * starting with "usdc"; otherwise it is the first two lowercase letters, so "Bitcoin" maps to
     * "bi" and "X" to "x". A key with no stored filter counts as visible. Entries with an empty
     * type are skipped and so drop out of items.
     */
    public static void applyCoinFilter(BActivity mActivity, String key, boolean checked) {
        CoinAdapter coinAdapter = (CoinAdapter) mActivity.coinList.getAdapter();
        Boolean enabled = checked;
        // allItems keeps every entry, while items is replaced by a new list of only the visible
        // ones, so switching a filter back on restores the hidden entries.
        List<SavedEntry> coins = coinAdapter.allItems;
        coinAdapter.filters.put(key, enabled);
        coinAdapter.items = new ArrayList<>();
        for (int i = 0; i < coins.size(); i++) {
            String typeKey = "dc";
            if (!coins.get(i).type.toLowerCase().startsWith("usdc")) {
                typeKey = coins.get(i).type.toLowerCase().substring(0, Math.min(2, coins.get(i).type.length()));
            }
            boolean visible = true;
            if (coins.get(i).type.length() > 0) {
                if (coinAdapter.filters.get(typeKey) != null) {
                    visible = coinAdapter.filters.get(typeKey);
                }
                // The visible flag is written onto the shared entry object, so it reflects the
                // last filter pass that reached that entry.
                coins.get(i).visible = visible;
                if (visible == true) {
                    coinAdapter.items.add(coins.get(i));
                }
            }
        }
        // notifyDataSetChanged makes the ListView re-read items; without it the old rows stay on
        // screen.
        coinAdapter.notifyDataSetChanged();
        FavoriteAdapter favoriteAdapter = (FavoriteAdapter) mActivity.favoriteList.getAdapter();
        Boolean favoriteEnabled = checked;
        List<SavedEntry> favoriteCoins = favoriteAdapter.allItems;
        favoriteAdapter.filters.put(key, favoriteEnabled);
        // The favourites get a LinkedList here, the same list type that refreshLists gives this
        // adapter.
        favoriteAdapter.items = new LinkedList<>();
        for (int i = 0; i < favoriteCoins.size(); i++) {
            String typeKey = "dc";
            if (!favoriteCoins.get(i).type.toLowerCase().startsWith("usdc")) {
                typeKey = favoriteCoins.get(i).type.toLowerCase().substring(0, Math.min(2, favoriteCoins.get(i).type.length()));
            }
            boolean visible = true;
            if (favoriteCoins.get(i).type.length() > 0) {
                if (favoriteAdapter.filters.get(typeKey) != null) {
                    visible = favoriteAdapter.filters.get(typeKey);
                }
                favoriteCoins.get(i).visible = visible;
                if (visible == true) {
                    favoriteAdapter.items.add(favoriteCoins.get(i));
                }
            }
        }
        favoriteAdapter.notifyDataSetChanged();
    }

    /**
     * Opens a list entry in the WebView. It first reveals the news button with a fade-in if it is
     * hidden, then records the entry and its id and closes the drawer. Without an active,
     * connected network it only shows a toast and an alert. Otherwise it stores the link's host,
     * swaps the support text for the WebView and passes the link to webHandler.
     */
    public final void openCoin(SavedEntry selected) {
        if (newsFab.getVisibility() != View.VISIBLE) {
            newsFab.setVisibility(View.VISIBLE);
            // Alpha is forced to 1 so that the fade-in is not combined with a leftover lower view
            // alpha.
            newsFab.setAlpha(1.0f);
            newsFab.startAnimation(BActivity.this.fadeInAnim);
        }
        selectedEntry = selected;
        if (checkedFlag == false) {
            checkedFlag = true;
        }
        drawerLayout.closeDrawers();
        selectedPosition = selected.id;
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, hence the null check before
        // the two state checks.
        if (activeNetwork == null || !activeNetwork.isConnected() || !activeNetwork.isAvailable()) {
            Toast.makeText(self, "No Internet connection!", Toast.LENGTH_LONG).show();
            // Building or showing the dialog can throw, for example when the activity window is no
            // longer valid; such errors are ignored and the toast alone remains.
            try {
                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle("Info");
                alertDialog.setMessage("Internet is not available, Please enable your connection.");
                alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
                alertDialog.setButton("OK", new OkClickListener());
                alertDialog.show();
            } catch (Exception e) {
            }
        } else {
            String targetHost = "";
            // A malformed link makes new URL throw. currentHost then ends up blank, but the link
            // is still sent to the WebView.
            try {
                URL url = new URL(selected.link);
                targetHost = url.getHost();
            } catch (Exception e) {
            }
            currentHost = targetHost;
            supportText.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            // Stopping the current load first keeps the previous page from finishing over the new
            // request.
            webView.stopLoading();
            // The link travels in a Message bundle under "result", the key webHandler reads.
            // sendMessage only queues it, so the load happens on a later pass of the looper rather
            // than inside this click.
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("result", selected.link);
            msg.setData(bundle);
            webHandler.sendMessage(msg);
            // adView is the same view as adContainer (both are R.id.adView), so the banner area
            // appears once a page opens.
            adView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Rebuilds all three drawer lists and their adapters from current data. AppConfig.coins must
     * be non-null, because Arrays.asList throws on a null array; both callers check this first.
     * Favourites are reconciled against the downloaded entries by id and saved back, and custom
     * entries are read from disk. Then the type filters, the filter switches and the item-click
     * handlers are attached.
     */
    public final void refreshLists() {
        // Arrays.asList wraps the array without copying it, so marking favourites and defaulting
        // fields below change the entries held in AppConfig.coins themselves.
        List<SavedEntry> coinItems = Arrays.asList(AppConfig.coins);
        CoinAdapter coinAdapter = new CoinAdapter(self, R.layout.rowitemb, coinItems);
        coinAdapter.filters = new HashMap<>();
        coinAdapter.states = new HashMap<>();
        coinAdapter.items = coinItems;
        coinAdapter.allItems = coinItems;
        coinAdapter.context = self;
        coinAdapter.storageReference = FirebaseStorage.getInstance().getReference();
        coinAdapter.favorites = FileStore.loadFavorites();
        // Marks each downloaded entry whose id appears among the saved favourites; an entry with
        // no match keeps its current flag.
        for (SavedEntry coinItem : coinItems) {
            for (int k = 0; k < coinAdapter.favorites.size(); k++) {
                int savePosition = coinAdapter.favorites.get(k).id;
                if (coinItem.id == savePosition) {
                    coinItem.favorite = true;
                    break;
                }
            }
        }
        ArrayList<SavedEntry> listData = new ArrayList<>();
        listData.addAll(Arrays.asList(AppConfig.coins));
        LinkedList<SavedEntry> savedFavorites = FileStore.loadFavorites();
        int k = 0;
        ArrayList<Integer> toDelete = new ArrayList<>();
        // Each saved favourite takes the current fields of the downloaded entry with the same id,
        // and ids missing from the download are collected for removal. For example, saved ids 3, 7
        // and 9 against downloaded 3 and 9 update 3 and 9 and mark 7.
        while (k < savedFavorites.size()) {
            Boolean found = false;
            int j = 0;
            while (j < listData.size()) {
                SavedEntry data = listData.get(j);
                if (savedFavorites.get(k).id != listData.get(j).id) {
                    j++;
                } else {
                    found = true;
                    // Fields not copied here, such as type, keep their saved values.
                    savedFavorites.get(k).imageUrl = data.imageUrl;
                    savedFavorites.get(k).openMode = data.openMode;
                    savedFavorites.get(k).currency = data.currency;
                    savedFavorites.get(k).reward = data.reward;
                    savedFavorites.get(k).description = data.description;
                    savedFavorites.get(k).name = data.name;
                    savedFavorites.get(k).link = data.link;
                    savedFavorites.get(k).note = data.note;
                    savedFavorites.get(k).name = data.name;
                    savedFavorites.get(k).timer = data.timer;
                    break;
                }
            }
            if (!found) {
                toDelete.add(savedFavorites.get(k).id);
            }
            k++;
        }
        // Removal runs after the scan so that indexes in the loop above are not disturbed; each id
        // removes only its first occurrence.
        for (int d : toDelete) {
            for (int i = 0; i < savedFavorites.size(); i++) {
                int rowId = savedFavorites.get(i).id;
                if (rowId == d) {
                    savedFavorites.remove(i);
                    break;
                }
            }
        }
        // The reconciled list is written out and then read back, so the favourites adapter shows
        // exactly what was saved.
        FileStore.saveFavorites(savedFavorites);
        LinkedList<SavedEntry> favoriteItems = FileStore.loadFavorites();
        FavoriteAdapter favoriteAdapter = new FavoriteAdapter(self, R.layout.rowitem, favoriteItems);
        favoriteAdapter.filters = new HashMap<>();
        favoriteAdapter.states = new HashMap<>();
        favoriteAdapter.items = favoriteItems;
        favoriteAdapter.allItems = favoriteItems;
        favoriteAdapter.context = self;
        favoriteAdapter.storageReference = FirebaseStorage.getInstance().getReference();

        Gson gson = new Gson();
        // Custom entries are stored as a JSON list in customsB under the app's files directory; a
        // missing or unreadable file falls back to an empty list.
        File customsFile = new File(AppConfig.context.getFilesDir() + "/customsB");
        LinkedList<SavedEntry> customItems;
        try {
            BufferedReader reader = new BufferedReader(new FileReader(customsFile));
            StringBuilder builder = new StringBuilder();
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                builder.append(line);
                builder.append("\n");
            }
            reader.close();
            // TypeToken passes the generic LinkedList<SavedEntry> type to Gson, which type erasure
            // would otherwise lose.
            Type listType = new TypeToken<LinkedList<SavedEntry>>() {}.getType();
            customItems = gson.fromJson(builder.toString(), listType);
        } catch (Exception e) {
            customItems = new LinkedList<>();
        }
        // No type filters are set on the custom list; its adapter gets states and items only.
        CustomAdapter customAdapter = new CustomAdapter(self, R.layout.rowitemcustom, customItems);
        new HashMap<>();
        customAdapter.states = new HashMap<>();
        customAdapter.items = customItems;
        customAdapter.context = self;
        customAdapter.storageReference = FirebaseStorage.getInstance().getReference();
        // Every filter defaults to true, so a type is hidden only after its switch has been turned
        // off and stored in preferences. The first twelve keys are set on the downloaded list
        // only; the six from "bn" onwards go to both adapters.
        coinAdapter.setFilter("in", PrefsHolder.getBoolean("in", true));
        coinAdapter.setFilter("bt", PrefsHolder.getBoolean("bt", true));
        coinAdapter.setFilter("do", PrefsHolder.getBoolean("do", true));
        coinAdapter.setFilter("lt", PrefsHolder.getBoolean("lt", true));
        coinAdapter.setFilter("et", PrefsHolder.getBoolean("et", true));
        coinAdapter.setFilter("us", PrefsHolder.getBoolean("us", true));
        coinAdapter.setFilter("dg", PrefsHolder.getBoolean("dg", true));
        coinAdapter.setFilter("xe", PrefsHolder.getBoolean("xe", true));
        coinAdapter.setFilter("xr", PrefsHolder.getBoolean("xr", true));
        coinAdapter.setFilter("ad", PrefsHolder.getBoolean("ad", true));
        coinAdapter.setFilter("bc", PrefsHolder.getBoolean("bc", true));
        coinAdapter.setFilter("da", PrefsHolder.getBoolean("da", true));
        Boolean boolBn = PrefsHolder.getBoolean("bn", true);
        coinAdapter.setFilter("bn", boolBn);
        favoriteAdapter.setFilter("bn", boolBn);
        Boolean boolDc = PrefsHolder.getBoolean("dc", true);
        coinAdapter.setFilter("dc", boolDc);
        favoriteAdapter.setFilter("dc", boolDc);
        Boolean boolTr = PrefsHolder.getBoolean("tr", true);
        coinAdapter.setFilter("tr", boolTr);
        favoriteAdapter.setFilter("tr", boolTr);
        Boolean boolLi = PrefsHolder.getBoolean("li", true);
        coinAdapter.setFilter("li", boolLi);
        favoriteAdapter.setFilter("li", boolLi);
        Boolean boolNe = PrefsHolder.getBoolean("ne", true);
        coinAdapter.setFilter("ne", boolNe);
        favoriteAdapter.setFilter("ne", boolNe);
        Boolean boolZe = PrefsHolder.getBoolean("ze", true);
        coinAdapter.setFilter("ze", boolZe);
        favoriteAdapter.setFilter("ze", boolZe);
        // fill in missing texts and build the visible coin list from the filters
        HashMap<String, Boolean> coinFilters = coinAdapter.filters;
        List<SavedEntry> allCoins = coinAdapter.allItems;
        coinAdapter.items = new ArrayList<>();
        for (int i = 0; i < allCoins.size(); i++) {
            SavedEntry coinItem = allCoins.get(i);
            // A missing type becomes "info", whose key "in" is governed by the first switch, and
            // the other null texts become blank so that later readers never meet null.
            if (coinItem.type == null) {
                coinItem.type = "info";
            }
            if (coinItem.imageUrl == null) {
                coinItem.imageUrl = "";
            }
            if (coinItem.description == null) {
                coinItem.description = "";
            }
            if (coinItem.note == null) {
                coinItem.note = "";
            }
            // This follows the same key rule as applyCoinFilter: for example, "USDC-x" gives "dc"
            // and "ETH" gives "et".
            String typeKey;
            if (coinItem.type.toLowerCase().startsWith("usdc")) {
                typeKey = "dc";
            } else {
                typeKey = coinItem.type.toLowerCase().substring(0, Math.min(2, coinItem.type.length()));
            }
            if (coinItem.type.length() > 0) {
                boolean visible;
                if (coinFilters.get(typeKey) == null) {
                    visible = true;
                } else {
                    visible = coinFilters.get(typeKey);
                }
                coinItem.visible = visible;
                if (visible) {
                    coinAdapter.items.add(coinItem);
                }
            }
        }
        // Each switch is set from its stored preference before its listener is attached, so
        // restoring the saved state does not fire the listener.
        SwitchCompat sc = navigationView.findViewById(R.id.myheader).findViewById(R.id.info);
        sc.setChecked(PrefsHolder.getBoolean("in", true));
        sc.setOnCheckedChangeListener(new InfoSwitchListener(this));
        sc = navigationView.findViewById(R.id.myheader).findViewById(R.id.bt);
        sc.setText(FileStore.decodeBase64(""));
        sc.setChecked(PrefsHolder.getBoolean("bt", true));
        sc.setOnCheckedChangeListener(new BtSwitchListener(this));
        sc = navigationView.findViewById(R.id.myheader).findViewById(R.id.dog);
        sc.setText(FileStore.decodeBase64(""));
        sc.setChecked(PrefsHolder.getBoolean("do", true));
        sc.setOnCheckedChangeListener(new DogSwitchListener(this));
        sc = navigationView.findViewById(R.id.myheader).findViewById(R.id.lt);
        sc.setText(FileStore.decodeBase64(""));
        sc.setChecked(PrefsHolder.getBoolean("lt", true));
        sc.setOnCheckedChangeListener(new LtSwitchListener(this));
        sc = navigationView.findViewById(R.id.myheader).findViewById(R.id.et);
        sc.setText(FileStore.decodeBase64(""));
        sc.setChecked(PrefsHolder.getBoolean("et", true));
        sc.setOnCheckedChangeListener(new EtSwitchListener(this));
        sc = navigationView.findViewById(R.id.myheader).findViewById(R.id.us);
        sc.setText(FileStore.decodeBase64(""));
        sc.setChecked(PrefsHolder.getBoolean("us", true));
        sc.setOnCheckedChangeListener(new UsSwitchListener(this));
        sc = navigationView.findViewById(R.id.myheader).findViewById(R.id.dg);
        sc.setText(FileStore.decodeBase64(""));
        sc.setChecked(PrefsHolder.getBoolean("dg", true));
        sc.setOnCheckedChangeListener(new DgSwitchListener(this));
        sc = navigationView.findViewById(R.id.myheader).findViewById(R.id.xe);
        sc.setText(FileStore.decodeBase64(""));
        sc.setChecked(PrefsHolder.getBoolean("xe", true));
        sc.setOnCheckedChangeListener(new XeSwitchListener(this));
        sc = navigationView.findViewById(R.id.myheader).findViewById(R.id.xr);
        sc.setText(FileStore.decodeBase64(""));
        sc.setChecked(PrefsHolder.getBoolean("xr", true));
        sc.setOnCheckedChangeListener(new XrSwitchListener(this));
        sc = navigationView.findViewById(R.id.myheader).findViewById(R.id.ad);
        sc.setText(FileStore.decodeBase64(""));
        sc.setChecked(PrefsHolder.getBoolean("ad", true));
        sc.setOnCheckedChangeListener(new AdSwitchListener(this));
        sc = navigationView.findViewById(R.id.myheader).findViewById(R.id.da);
        sc.setText(FileStore.decodeBase64(""));
        sc.setChecked(PrefsHolder.getBoolean("da", true));
        sc.setOnCheckedChangeListener(new DaSwitchListener(this));
        sc = navigationView.findViewById(R.id.myheader).findViewById(R.id.bc);
        sc.setText(FileStore.decodeBase64(""));
        sc.setChecked(PrefsHolder.getBoolean("bc", true));
        sc.setOnCheckedChangeListener(new BcSwitchListener(this));
        sc = navigationView.findViewById(R.id.myheader).findViewById(R.id.bn);
        sc.setText(FileStore.decodeBase64(""));
        sc.setChecked(PrefsHolder.getBoolean("bn", true));
        sc.setOnCheckedChangeListener(new BnSwitchListener(this));
        sc = navigationView.findViewById(R.id.myheader).findViewById(R.id.tr);
        sc.setText(FileStore.decodeBase64(""));
        sc.setChecked(PrefsHolder.getBoolean("tr", true));
        sc.setOnCheckedChangeListener(new TrSwitchListener(this));
        sc = navigationView.findViewById(R.id.myheader).findViewById(R.id.dc);
        sc.setText(FileStore.decodeBase64(""));
        sc.setChecked(PrefsHolder.getBoolean("dc", true));
        sc.setOnCheckedChangeListener(new DcSwitchListener(this));
        sc = navigationView.findViewById(R.id.myheader).findViewById(R.id.li);
        sc.setText(FileStore.decodeBase64(""));
        sc.setChecked(PrefsHolder.getBoolean("li", true));
        sc.setOnCheckedChangeListener(new LiSwitchListener(this));
        sc = navigationView.findViewById(R.id.myheader).findViewById(R.id.ne);
        sc.setText(FileStore.decodeBase64(""));
        sc.setChecked(PrefsHolder.getBoolean("ne", true));
        sc.setOnCheckedChangeListener(new NeSwitchListener(this));
        sc = navigationView.findViewById(R.id.myheader).findViewById(R.id.ze);
        sc.setText(FileStore.decodeBase64(""));
        sc.setChecked(PrefsHolder.getBoolean("ze", true));
        sc.setOnCheckedChangeListener(new ZeSwitchListener(this));
        // Rows from all three lists go through openCoin, so an entry opens the same way whichever
        // tab it came from.
        coinList.setAdapter(coinAdapter);
        coinList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SavedEntry selected = (SavedEntry) parent.getItemAtPosition(position);
                openCoin(selected);
            }
        });
        favoriteList.setAdapter(favoriteAdapter);
        favoriteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SavedEntry selected = (SavedEntry) parent.getItemAtPosition(position);
                openCoin(selected);
            }
        });
        customList.setAdapter(customAdapter);
        customList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SavedEntry selected = (SavedEntry) parent.getItemAtPosition(position);
                openCoin(selected);
            }
        });
        // Requests a redraw of the drawer after its header switches and lists have changed.
        navigationView.invalidate();
    }

    /**
     * Set by the first back press; a second press while it is still true leaves the activity.
     */
    public boolean exitPending = false;

    @Override
    public final void onBackPressed() {
        // On the second press, the WebView is stopped and paused and its reference dropped before
        // finish, so the page stops loading once the activity exits.
        if (exitPending) {
            super.onBackPressed();
            if (webView != null) {
                webView.stopLoading();
                webView.onPause();
                webView.destroyDrawingCache();
                webView = null;
            }
            finish();
        } else {
            // On the first press, this sets the exit flag, shows the hint and schedules
            // ExitResetTask for 2000 ms later. It also toggles the drawer, so back opens the
            // drawer when it is closed.
            exitPending = true;
            Toast.makeText(this, getString(R.string.cikis_icin_tikla_news), Toast.LENGTH_SHORT).show();
            // new Handler() binds to the calling thread's looper, which here is the main thread.
            Handler handler = new Handler();
            handler.postDelayed(new ExitResetTask(this), 2000);
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawers();
            } else {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        }
    }

    public BActivity() {
        new SavedEntry();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must be called before any content is added, so it comes ahead of
        // setContentView and here ahead of super.onCreate as well.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main_b);
        // AppConfig.context and PrefsHolder are set up before anything below reads preferences or
        // the files directory.
        AppConfig.context = getApplicationContext();
        PrefsHolder.init(getApplicationContext());
        HashSet registryEntries = Registry.entries;
        new RegistryLoadTask(AppConfig.context).execute();
        self = this;
        storageInstance = FirebaseStorage.getInstance();
        FirebaseAuth.getInstance();
        storageRoot = storageInstance.getReference();
        // On first run no scheme or domain is stored yet, so the defaults from AppConfig.settings
        // are used and persisted; later runs read the stored values instead.
        httpScheme = PrefsHolder.prefs.getString("HTTP", null);
        if (httpScheme == null) {
            httpScheme = AppConfig.settings.scheme;
            PrefsHolder.putString("HTTP", httpScheme);
        }
        domainName = PrefsHolder.prefs.getString("DOMAIN", null);
        if (domainName == null) {
            domainName = AppConfig.settings.domain;
            PrefsHolder.putString("DOMAIN", domainName);
        }
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.pB1);
        progressBar.setVisibility(View.GONE);
        packageName = getPackageName();
        // The package name is stored only when no non-empty value has been saved yet.
        if (PrefsHolder.prefs.getString("packagename", "").length() == 0) {
            PrefsHolder.putString("packagename", packageName);
        }
        try {
            getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        customListContainer = navigationView.findViewById(R.id.customlistview);
        Button close = navigationView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BActivity.this.finish();
            }
        });
        // Toggles the price table, but only when it has rows. Showing it hides the settings panel,
        // and the settings button does the reverse, so these two buttons keep only one panel open.
        Button showPriceButton = navigationView.findViewById(R.id.myheader).findViewById(R.id.showPrice);
        showPriceButton.setTransformationMethod(null);
        // The listener reads priceTable at click time, so assigning the field a few lines below is
        // early enough.
        showPriceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (priceTable.getChildCount() > 0) {
                    if (priceTable.getVisibility() == View.GONE) {
                        priceTable.setVisibility(View.VISIBLE);
                        settingsPanel.setVisibility(View.GONE);
                    } else {
                        priceTable.setVisibility(View.GONE);
                    }
                } else {
                    priceTable.setVisibility(View.GONE);
                }
            }
        });
        showPriceButton.setText(FileStore.decodeBase64(""));
        priceTable = navigationView.findViewById(R.id.myheader).findViewById(R.id.table);
        // A fixed Firefox-for-Android user agent string replaces the WebView's default.
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Android 10; Mobile; rv:68.0) Gecko/68.0 Firefox/68.0");
        webView.resumeTimers();
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        webView.getSettings().setSavePassword(true);
        webView.getSettings().setSaveFormData(true);
        // JavaScript is on here but may not open windows by itself; webHandler allows multiple
        // windows and automatic opening before each load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(true);
        progressBar.setVisibility(View.GONE);
        // WebClient is the page client and BrowserChromeClient the chrome client; both are given
        // this activity.
        webView.setWebViewClient(new WebClient(this));
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebChromeClient(new BrowserChromeClient(this));
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Cookies are accepted, including third-party cookies for this WebView.
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        String fetchPayload = FileStore.decodeBase64("");

        // A fetch to the configured start URL runs on a plain new thread. Its fetcher holds
        // dataHandler, whose messages are processed on the main looper.
        String configEndpoint = AppConfig.settings.startUrl;
        RemoteFetcher fetcher = new RemoteFetcher();
        fetcher.handler = dataHandler;
        RemoteFetcher.FetchTask task = fetcher.new FetchTask(configEndpoint, fetchPayload);
        new Thread(task).start();
        adView = findViewById(R.id.adView);
        supportText = findViewById(R.id.uyari);
        newsFab = findViewById(R.id.fab);
        fabTop = findViewById(R.id.fab_1);
        fabBottom = findViewById(R.id.fab_3);
        fabMiddle = findViewById(R.id.fab_4);
        fabLeft = findViewById(R.id.fab_7);
        fabRight = findViewById(R.id.fab_8);
        // Each satellite button has a show and a hide animation; hideFabs plays the hide ones.
        showFabTopAnim = AnimationUtils.loadAnimation(getApplication(), R.anim.newsfab1_show);
        hideFabTopAnim = AnimationUtils.loadAnimation(getApplication(), R.anim.newsfab1_hide);
        showFabBottomAnim = AnimationUtils.loadAnimation(getApplication(), R.anim.newsfab3_show);
        hideFabBottomAnim = AnimationUtils.loadAnimation(getApplication(), R.anim.newsfab3_hide);
        showFabMiddleAnim = AnimationUtils.loadAnimation(getApplication(), R.anim.newsfab4_show);
        hideFabMiddleAnim = AnimationUtils.loadAnimation(getApplication(), R.anim.newsfab4_hide);
        showFabLeftAnim = AnimationUtils.loadAnimation(getApplication(), R.anim.newsfab7_show);
        hideFabLeftAnim = AnimationUtils.loadAnimation(getApplication(), R.anim.newsfab7_hide);
        showFabRightAnim = AnimationUtils.loadAnimation(getApplication(), R.anim.newsfab8_show);
        hideFabRightAnim = AnimationUtils.loadAnimation(getApplication(), R.anim.newsfab8_hide);
        fadeInAnim = AnimationUtils.loadAnimation(getApplication(), R.anim.newsfab_alpha);
        // fadeInAnim is the animation openCoin plays on the news button; its end-of-animation work
        // lives in DimAfterAnimationListener.
        fadeInAnim.setAnimationListener(new DimAfterAnimationListener(this));
        newsFab.setOnClickListener(new NewsFabClickListener(this));
        fabTop.setOnClickListener(new FabTopClickListener(this));
        fabBottom.setOnClickListener(new FabBottomClickListener(this));
        fabMiddle.setOnClickListener(new FabMiddleClickListener(this));
        fabLeft.setOnClickListener(new FabLeftClickListener(this));
        fabRight.setOnClickListener(new FabRightClickListener(this));
        settingsPanel = findViewById(R.id.settings);
        Button settingsButton = navigationView.findViewById(R.id.myheader).findViewById(R.id.button_settings);
        settingsButton.setTransformationMethod(null);
        // Mirrors the price button: opening settings hides the price table.
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (settingsPanel.getVisibility() == View.GONE) {
                    settingsPanel.setVisibility(View.VISIBLE);
                    priceTable.setVisibility(View.GONE);
                } else {
                    settingsPanel.setVisibility(View.GONE);
                }
            }
        });
        // adContainer and adView point to the same view, R.id.adView.
        adContainer = findViewById(R.id.adView);
        // Banners load only when ads are not force-removed and remain enabled (default true), and
        // only into an empty container, so this path adds at most one banner.
        if(!PrefsHolder.getBoolean("FORCEADSREMOVAL",false) && PrefsHolder.getBoolean("ENABLEADS", true)){

            if(adContainer.getChildCount() <= 0) {
                if(PrefsHolder.getBoolean("ADMOB",true)) {
                        if (adContainer.getChildCount() <= 0) {
                            // ADMOB_TYPE picks the ad network, with "admob" as the default; any
                            // other value adds no banner.
                            String adType = PrefsHolder.prefs.getString("ADMOB_TYPE", "admob");
                            switch (adType) {
                                case "smaato":
                                    smaatoBanner  = new BannerView(BActivity.this.self);
                                    smaatoBanner.loadAd(getString(R.string.smaato_ads), BannerAdSize.XX_LARGE_320x50);
                                    smaatoBanner.setEventListener(new BannerAdListener());
                                    adContainer.addView(smaatoBanner);
                                    break;
                                case "admob":
                                    String adUnitId = getString(R.string.banner_ad_unit_id);
                                    adMobBanner = new AdView(BActivity.this.self);
                                    adMobBanner.setAdUnitId(adUnitId);
                                    AdRequest.Builder adBuilder = new AdRequest.Builder();
                                    AdRequest adRequest = adBuilder.build();
                                    Display display = getWindowManager().getDefaultDisplay();
                                    DisplayMetrics outMetrics = new DisplayMetrics();
                                    display.getMetrics(outMetrics);
                                    float widthPx = outMetrics.widthPixels;
                                    float density = outMetrics.density;
                                    // The adaptive size takes the width in dp: 1080 px at density
                                    // 2.625 gives 411 dp (411.4 truncated).
                                    int adWidth = (int) (widthPx / density);
                                    AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                                    adMobBanner.setAdSize(adSize);
                                    adContainer.addView(adMobBanner);
                                    adMobBanner.loadAd(adRequest);
                                    adMobBanner.setAdListener(new BannerAdFailureListener(adContainer));
                                    break;

                            }

                        }

                } else {
                    if (adMobBanner != null) {
                        adMobBanner.setVisibility(View.GONE);
                        adMobBanner.destroy();
                    }
                    if (smaatoBanner != null) {
                        smaatoBanner.setVisibility(View.GONE);
                        smaatoBanner.destroy();
                    }
                }
            }

        }


        // Shown until an entry is opened; tapping it opens an email chooser addressed to the
        // support address.
        supportText.setText(getString(R.string.support) + ":\n" + AppConfig.settings.supportEmail);
        supportText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setType("plain/text");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{AppConfig.settings.supportEmail});
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ihaverequest));
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.pleaseadd));
                self.startActivity(Intent.createChooser(emailIntent, getString(R.string.sendsupportmail)));
            }
        });
        // The drawer is open at launch, so the list is the first screen.
        drawerLayout.openDrawer(GravityCompat.START);
        popupCheckBox = findViewById(R.id.enablepopup);
        CompoundButton.OnCheckedChangeListener popupChangedListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Ticking the box removes the stored choice for the current entry's link;
                // unticking changes nothing.
                if (isChecked == true && selectedEntry != null) {
                    if (popupChoices.get(selectedEntry.link) != null) {
                        popupChoices.remove(selectedEntry.link);
                    }
                }
            }
        };
        popupCheckBox.setOnCheckedChangeListener(popupChangedListener);
        coinList = navigationView.findViewById(R.id.list);
        favoriteList = navigationView.findViewById(R.id.favlist);
        customListContainer = navigationView.findViewById(R.id.customlistview);
        customList = navigationView.findViewById(R.id.customlist);
        Button addEntry = navigationView.findViewById(R.id.faucetadd);
        addEntry.setTransformationMethod(null);
        coinList.setVisibility(View.VISIBLE);
        favoriteList.setVisibility(View.GONE);
        // FileStore.loadDownloaded runs first, and the lists are built only if AppConfig.coins is
        // non-null afterwards, since refreshLists needs it.
        FileStore.loadDownloaded();
        if (AppConfig.coins != null) {
            refreshLists();
        }

        // Fetches the metadata of the remote list file. On success DownloadCompleteListener
        // receives dataHandler, whose cases 1 and 2 show a progress HUD and rebuild the lists;
        // failures go to a listener that ignores them.
        if (storageRoot != null) {
            final String listFileName = FileStore.decodeBase64("");
            listReference = storageRoot.child(listFileName);
            encryptedFile = new File(AppConfig.context.getFilesDir() + "/B.enc");
            listReference.getMetadata()
                    .addOnSuccessListener(new DownloadCompleteListener(this, dataHandler))
                    .addOnFailureListener(new EmptyFailureListener());
        }
        radioGroup = findViewById(R.id.mp_radioGroup1);
        // Starts on tab 0, matching the visibility set above: downloaded list shown, favourites
        // hidden.
        radioGroup.setPosition(0);
        radioGroup.setOnClickedButtonListener(new RadioRealButtonGroup.OnClickedButtonListener() {
            @Override
            public void onClickedButton(RadioRealButton button, int position) {
                // 0: downloaded list, 1: favourites, 2: own links
                coinList.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                favoriteList.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
                customListContainer.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
            }
        });
        addEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a fresh add-link dialog on every click. nameEdit, linkEdit and typeEdit
                // then point at this dialog's fields, which the listeners created with this
                // activity can reach.
                AlertDialog.Builder builder = new AlertDialog.Builder(BActivity.this.self);
                builder.setTitle(FileStore.decodeBase64(""));
                LayoutInflater resolver = (LayoutInflater) BActivity.this.self.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View promptView = resolver.inflate(R.layout.add_link, null);
                builder.setView(promptView);
                TextView nameText = promptView.findViewById(R.id.textViewName);
                nameText.setText(FileStore.decodeBase64(""));
                nameEdit = promptView.findViewById(R.id.nameEditTxt);
                nameEdit.setHint(FileStore.decodeBase64(""));
                TextView linkText = promptView.findViewById(R.id.textViewLink);
                linkText.setText(FileStore.decodeBase64(""));
                linkEdit = promptView.findViewById(R.id.linkEditTxt);

                TextView typeText = promptView.findViewById(R.id.typeViewLink);
                typeText.setText(FileStore.decodeBase64(""));
                typeEdit = promptView.findViewById(R.id.typeEditTxt);
                typeEdit.setHint(FileStore.decodeBase64(""));
                nameEdit.setText("");
                linkEdit.setText("");
                typeEdit.setText("");
                Button ekle = promptView.findViewById(R.id.ekleButton);
                ekle.setOnClickListener(new AddLinkClickListener(BActivity.this));
                // The name and link fields get ButtonEnablerWatcher and the type field gets
                // SubmitButtonWatcher; each watcher holds the add button.
                nameEdit.addTextChangedListener(new ButtonEnablerWatcher(BActivity.this, ekle));
                linkEdit.addTextChangedListener(new ButtonEnablerWatcher(BActivity.this, ekle));
                typeEdit.addTextChangedListener(new SubmitButtonWatcher(BActivity.this, ekle));
                Button iptal = promptView.findViewById(R.id.iptalButton);
                iptal.setOnClickListener(new DismissDialogListener(BActivity.this));
                // show() creates the dialog window, so its attributes can only be read after this
                // call.
                inputDialog = builder.show();
                // The dim amount is set to 0 before FLAG_DIM_BEHIND is added, so the flag dims
                // nothing; the dialog is then stretched to fill the screen.
                WindowManager.LayoutParams lp = inputDialog.getWindow().getAttributes();
                lp.dimAmount = 0.0f;
                inputDialog.getWindow().setAttributes(lp);
                inputDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                lp.copyFrom(inputDialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                inputDialog.getWindow().setAttributes(lp);

            }
        });
    }

    /**
     * new Handler() takes the looper of the thread building the activity, which is the main
     * thread. The work sits in dispatchMessage after the default dispatch, so every message goes
     * through it whatever its what value. Each message reapplies the zoom, viewport and window
     * settings and then calls loadUrl; any exception is swallowed and the load is skipped.
     */
    public final Handler webHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            try {
                Bundle b = msg.getData();
                String htmlString = b.getString("result");
                WebSettings webSettings = webView.getSettings();
                webSettings.setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);
                webView.getSettings().setLoadsImagesAutomatically(true);
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
                webView.getSettings().setSupportMultipleWindows(true);
                webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                webView.getSettings().setMediaPlaybackRequiresUserGesture(true);
                // openMode 1 sets loadingFlag; a message without a link leaves the flag as it was.
                if (htmlString != null) {
                    loadingFlag = selectedEntry.openMode == 1;
                }
                webView.loadUrl(htmlString);
            } catch (Exception e) {
            }

        }
    };

    /**
     * Switches on msg.what: 1 shows a non-cancellable progress HUD, 2 closes it and rebuilds the
     * lists from the downloaded data, and 0 carries price JSON; other codes do nothing. Case 2
     * expects a case 1 before it, because progressHud is set only there. Any exception ends
     * handling of that message silently.
     */
    public final UiHandler dataHandler = new UiHandler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            try {
                switch (msg.what) {
                    case 1:
                        KProgressHUD hud = KProgressHUD.create(self);
                        hud.setLabel("Please Wait");
                        String details = self.getString(R.string.loading_please_wait);
                        hud.setDetailsLabel(details);
                        hud.setCancellable(false);
                        hud.setAnimationSpeed(2);
                        hud.setDimAmount(0.5f);
                        hud.show();
                        progressHud = hud;
                        break;
                    case 2: {
                        progressHud.dismiss();
                        FileStore.loadDownloaded();
                        if (AppConfig.coins != null) {
                            refreshLists();
                        } else {
                            Toasty.error(self, "Cannot Update ListPlease Try Again Later", Toast.LENGTH_SHORT, true).show();
                        }
                        break;
                    }
                    case 0:
                        Bundle b = msg.getData();
                        // Case 0 reads a success flag under "result" and the JSON array of
                        // PriceRecord under "data"; a failed or empty reply leaves the price table
                        // as it is.
                        boolean success = b.getBoolean("result");
                        if (success == true) {
                            String message = b.getString("data");
                            if (message != null && message.length() > 0) {
                                Gson gson = new Gson();
                                PriceRecord[] priceRecords = gson.fromJson(message, PriceRecord[].class);
                                BActivity.showPriceTable(BActivity.this, priceRecords);
                            }
                        }
                        break;

                }
            } catch (Exception e) {

            }
        }
    };

    @Override
    public final void onDestroy() {
        // Cleanup runs in this order: stop the page, drop the screen-on flag, clear every queued
        // message and callback from both handlers so none touches views after destruction, destroy
        // the banners, and call super.onDestroy last.
        if (webView != null) {
            webView.stopLoading();
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (webHandler != null) {
            try {
                // A null token makes removeCallbacksAndMessages remove everything queued on this
                // handler.
                webHandler.removeCallbacksAndMessages(null);
            } catch (Exception e) {
            }
        }
        if (dataHandler != null) {
            try {
                dataHandler.removeCallbacksAndMessages(null);
            } catch (Exception e) {

            }
        }
        if (adMobBanner != null) {
            adMobBanner.destroy();
        }
        if (smaatoBanner != null) {
            smaatoBanner.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (webView != null) {
            webView.stopLoading();
            webView.onPause();
            // pauseTimers pauses JavaScript timers for every WebView in the process, not only this
            // one.
            webView.pauseTimers();
        }
        if (adMobBanner != null) {
            adMobBanner.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        // Keeps the screen awake while the activity is in the foreground; onPause and onDestroy
        // clear the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (webView != null) {
            webView.onResume();
        }
        if (adMobBanner != null) {
            adMobBanner.resume();
        }

        super.onResume();

    }

    /**
     * Posts one link to the server built from httpScheme and domainName, as the form body
     * "link=<encoded>"; for example, "a b&c" becomes "link=a+b%26c". It opens a network
     * connection, so it has to run off the main thread. The reply is read to the end and
     * discarded, and every exception is swallowed, so the caller learns nothing of the outcome.
     */
    public final class PostLinkTask implements Runnable {
        public final String postedLink;

        public PostLinkTask(String link) {
            postedLink = link;
        }

        @Override
        public final void run() {
            URL url;
            url = null;
            // The endpoint is on the www host of domainName with a .com suffix, whatever scheme is
            // stored.
            String urlpath = httpScheme + "://www." + domainName + ".com/" + FileStore.decodeBase64("");
            // Send data
            try {
                String data = "link=" + URLEncoder.encode(postedLink, "UTF-8");
                url = new URL(urlpath);
                URLConnection conn;
                conn = url.openConnection();
                // setDoOutput(true) makes the connection send the written body, which for HTTP
                // means a POST request.
                conn.setDoOutput(true);
                try (OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream())) {
                    wr.write(data);
                    wr.flush();
                }
                BufferedReader rd;
                // Reading the input stream completes the exchange and receives the reply; the
                // lines themselves are ignored.
                rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;
                while ((line = rd.readLine()) != null) {
                }
                rd.close();
            } catch (Exception e) {
            }
        }

    }

    /** The handler of dataHandler: messages from the download listeners and the price fetch, on the main thread. */
    public static class UiHandler extends Handler {
        /**
         * Passing the main looper explicitly means the handler works even when it is built on a
         * thread that has no looper of its own.
         */
        public UiHandler() {
            super(Looper.getMainLooper());
        }
    }


}
