/*
 * Shows a drawer-driven newspaper catalogue as a two-column grid of logos, one list per language.
 * On first launch the bundled JSON asset is copied into preferences; every launch then parses the
 * stored text with Gson into AllNews. The stored tab number picks which language list feeds the
 * adapter. Drawer taps switch and persist the tab, while the share and rate items launch outside
 * apps. Tapping a logo opens WebViewActivity with that entry's URL. previousMenuItemId is shared
 * by the drawer handler and getCheckedItemId so that the tab already shown is not reloaded.
 */
package com.zalvino.allnewspapers.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvino.allnewspapers.R;
import com.zalvino.allnewspapers.adapter.NewsPapersAdapter;
import com.zalvino.allnewspapers.model.AllNews;
import com.zalvino.allnewspapers.model.Datum;
import com.zalvino.allnewspapers.util.CustomTypefaceSpan;
import com.zalvino.allnewspapers.util.HelperPreference;
import com.zalvino.allnewspapers.util.SpacesItemDecoration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.recyclerViewNews)
    RecyclerView recyclerViewNews;
    @BindView(R.id.linerAdView)
    LinearLayout linerAdView;
    NewsPapersAdapter recyclerAdapter;
    /**
     * Menu id of the language currently shown; it is -1 until getCheckedItemId sets it during
     * onCreate, and a drawer tap on this same id does not reload the grid.
     */
    public int previousMenuItemId = -1;

    private NavigationView navigationView;

    /**
     * Parsed catalogue; when it is null, onCreate leaves the grid empty, and getList must not be
     * reached because it dereferences this field.
     */
    private AllNews allNews = null;

    private Toolbar toolbar;
    private DrawerLayout drawer;

    /**
     * These values are what gets persisted under USER_LAST_SELECTED_TAB, so renumbering them would
     * remap choices users already saved.
     */
    public final int TAB_GUJARATI = 1;
    public final int TAB_ENGLISH = 2;
    public final int TAB_HINDI = 3;

    private String USER_LAST_SELECTED_TAB = "user_selected_tab";

    private InterstitialAd mInterstitialAd;
    private AdView mAdView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView so the @BindView fields resolve; setAdapterItems and
        // loadBannerAdd read them later in this method.
        ButterKnife.bind(this);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawer = findViewById(R.id.drawer_layout);

        // Links the toolbar's drawer icon to the drawer; syncState makes the icon match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Needs navigationView assigned first, since it reads the drawer header view.
        setSpannableString(getString(R.string.splash_title));
        String ALL_NEWS_JSON = "all_news_json";
        // The asset is copied only when no string is stored yet, so later launches parse the
        // stored copy rather than re-reading the asset.
        if(HelperPreference.getInstance(MainActivity.this).getStringValue(ALL_NEWS_JSON, null) == null){
            HelperPreference.getInstance(MainActivity.this).setValue(ALL_NEWS_JSON, loadJSONFromAsset());
        }
        // An empty string is the fallback when nothing is stored.
        allNews = new Gson().fromJson(HelperPreference.getInstance(MainActivity.this)
                .getStringValue(ALL_NEWS_JSON, ""), AllNews.class);
        if(allNews != null) {

            // Restores the last chosen language, falling back to Gujarati on first run.
            setAdapterItems(HelperPreference.getInstance(MainActivity.this).getIntValue(USER_LAST_SELECTED_TAB, TAB_GUJARATI));
        }
        // Styles every drawer title, then checks the stored tab's item, which also syncs
        // previousMenuItemId.
        setNavigationItemTextCenter();
        loadBannerAdd();
    }

    /**
     * Applies the English font asset and white colour across the whole header text; nothing
     * happens when the header has no such view.
     */
    private void setSpannableString(String line1) {
        TextView textViewSplash = navigationView.getHeaderView(0).findViewById(R.id.textViewSplash);
        if(textViewSplash != null) {
            final SpannableString spannableString = new SpannableString(line1);
            Typeface typefaceUnicodeLine = Typeface.createFromAsset(MainActivity.this.getAssets(), getString(R.string.font_english));
            spannableString.setSpan(new CustomTypefaceSpan("", typefaceUnicodeLine), 0, line1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.WHITE),0 , line1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textViewSplash.setText(spannableString);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only a closed drawer lets the activity handle back
        // normally.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        boolean preventAction = false;
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Share and rate always take the else branch, so they never become previousMenuItemId.
        // Re-tapping the language already shown also lands there. For example, with Hindi shown,
        // tapping Hindi again only closes the drawer.
        if(previousMenuItemId != id && id != R.id.nav_share && id != R.id.nav_rate_us) {

            previousMenuItemId = id;

            // Language-to-tab mapping: Gujarati 1, English 2, Hindi 3; getCheckedItemId and
            // getList must use the same mapping.
            if (id == R.id.nav_gujarati) {
                setAdapterItems(TAB_GUJARATI);

                HelperPreference.getInstance(MainActivity.this).setValue(USER_LAST_SELECTED_TAB, TAB_GUJARATI);
            } else if (id == R.id.nav_hindi) {
                setAdapterItems(TAB_HINDI);
                HelperPreference.getInstance(MainActivity.this).setValue(USER_LAST_SELECTED_TAB, TAB_HINDI);
            } else if (id == R.id.nav_english) {
                setAdapterItems(TAB_ENGLISH);
                HelperPreference.getInstance(MainActivity.this).setValue(USER_LAST_SELECTED_TAB, TAB_ENGLISH);
            }


            drawer.closeDrawer(GravityCompat.START);
        }
        else {
            if(id == R.id.nav_share){  Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, getSharingText());
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.send_to))); }
            else if(id == R.id.nav_rate_us){
                startPlayStoreIntent();
            }

            drawer.closeDrawer(GravityCompat.START);
            preventAction = true;
        }
        // False for share, rate and a re-tapped language leaves the drawer's checked item
        // unchanged; true lets the tapped language become checked.
        return !preventAction;
    }

    private String getSharingText() {
        // The store link is built from the running package name.
        return "All Language news app. Download App from: https://play.google.com/store/apps/details?id=" + getPackageName();
    }

    private void setNavigationItemTextCenter() {
        if (navigationView != null) {

            // The item index chooses the font, so menu order must match it: 0 Gujarati, 1 Hindi, 2
            // English, and any later item English.
            for (int i = 0; i < navigationView.getMenu().size(); i++) {
                MenuItem menuItem = navigationView.getMenu().getItem(i);
                menuItem.setTitle(getSpannableNavigationItemTitle(menuItem.getTitle().toString(), i));
            }
            // The menu must contain all three language ids, because findItem's result is used
            // directly.
            navigationView.getMenu().findItem(getCheckedItemId()).setChecked(true);
        }
    }

    /**
     * Maps the stored tab back to a menu id; an unknown stored value falls back to Gujarati.
     */
    private int getCheckedItemId() {
        int id = R.id.nav_gujarati;
        switch (HelperPreference.getInstance(MainActivity.this).getIntValue(USER_LAST_SELECTED_TAB, TAB_GUJARATI)){
            case TAB_GUJARATI:
                id = R.id.nav_gujarati;
                break;
            case TAB_ENGLISH:
                id = R.id.nav_english;
                break;
            case TAB_HINDI:
                id = R.id.nav_hindi;
                break;
            default:
                break;
        }
        // A side effect: the drawer handler then treats the restored tab as already shown.
        previousMenuItemId = id;
        return id;
    }

    /**
     * Spans the whole title with the chosen font, centre alignment and 1.2× text size.
     */
    private SpannableString getSpannableNavigationItemTitle(String item, int i) {
        final SpannableString spannableString = new SpannableString(item);
        String fontPath;
        switch (i) {
            case 0:
                fontPath = getString(R.string.font_gujarati);
                break;
            case 1:
                fontPath = getString(R.string.font_hindi);
                break;
            case 2:
                fontPath = getString(R.string.font_english);
                break;
            default:
                fontPath = getString(R.string.font_english);
                break;
        }

        Typeface typefaceUnicodeLine = Typeface.createFromAsset(MainActivity.this.getAssets(), fontPath);
        spannableString.setSpan(new CustomTypefaceSpan("", typefaceUnicodeLine), 0, item.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, item.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.2f), 0, item.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Reads the entire asset into one buffer and decodes it as UTF-8; on an IOException it prints
     * the trace and returns null.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("convertcsv.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    /**
     * The first call builds the grid, with two columns, spacing and the click handler, exactly
     * once. Later calls only swap the list, so the decoration is never added twice. The fade-out
     * animation is set on every call.
     */
    private void setAdapterItems(int tab) {
        Animation animationFadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        if (recyclerAdapter == null) {
            recyclerViewNews.setLayoutManager(new GridLayoutManager(MainActivity.this, 2));
            recyclerViewNews.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.spacing)));
            // specify an adapter
            recyclerAdapter = new NewsPapersAdapter(MainActivity.this);

            recyclerViewNews.setAdapter(recyclerAdapter);
            recyclerViewNews.setAnimation(animationFadeOut);
            recyclerAdapter.setItems(getList(tab));
            setOnItemClick();
        } else {
            recyclerViewNews.setAnimation(animationFadeOut);
            recyclerAdapter.setItems(getList(tab));
        }
    }

    /**
     * Passes the entry's FIELD2 under "web_url"; overridePendingTransition follows startActivity
     * so the enter and exit animations apply to that launch.
     */
    private void setOnItemClick() {
        recyclerAdapter.setOnItemClickListener(new NewsPapersAdapter.ItemClickListener() {
            @Override
            public void onItemClickListener(int position, Datum datum) {
                Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
                intent.putExtra("web_url", datum.getFIELD2());
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
    }

    /**
     * An unknown tab falls back to the English list.
     */
    private List<Datum> getList(int tab) {
        // Starts from the English list, which an unmatched tab keeps.
        List<Datum> list = allNews.getEnglish().getData();
        switch (tab) {
            case TAB_GUJARATI:
                list = allNews.getGujarati().getData();
                break;
            case TAB_ENGLISH:
                list = allNews.getEnglish().getData();
                break;
            case TAB_HINDI:
                list = allNews.getHindi().getData();
                break;
            default:
                break;
        }
        return list;
    }

    /**
     * Tries the market: scheme first; if no app handles it, ActivityNotFoundException triggers the
     * https store page instead.
     */
    private void startPlayStoreIntent() {
        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Creates the smart banner at runtime, adds it to linerAdView and requests an ad immediately.
     */
    private void loadBannerAdd(){

        // Request a banner ad
        mAdView = new AdView(this);
        mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mAdView.setAdSize(AdSize.SMART_BANNER);
        linerAdView.addView(mAdView);

        mAdView.loadAd(new AdRequest.Builder().build());
    }
}
