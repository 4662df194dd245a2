/*
 * Robolectric tests that drive MainActivity as a user would. start builds and resumes it and
 * drains the main looper; tapMenu opens the drawer and clicks a NavigationView entry; settle draws
 * frames until the drawer's slide is done. Results are read from the grid's view holders, the
 * menu's checked items, the package-named preferences file and the intents the shadow activity
 * records. Preferences written during one start are still there for a later start in the same
 * test, which is how restoring the chosen language is checked.
 */
package com.zalvino.allnewspapers.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.design.internal.NavigationMenuItemView;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.zalvino.allnewspapers.R;
import com.zalvino.allnewspapers.util.CustomTypefaceSpan;
import com.zalvino.allnewspapers.viewholder.NewsViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The web store address: the share text must end with it, and the rate-us fallback must open
     * exactly it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.zalvino.allnewspapers";

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs whatever MainActivity queued on the main looper during setup, so the grid is filled
        // before a test inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private SharedPreferences prefs() {
        // Same file that HelperPreference opens, so tests can read what the activity wrote and
        // seed what it will read.
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.zalvino.allnewspapers", Context.MODE_PRIVATE);
    }

    private String cardName(MainActivity activity, int position) {
        // Returns null for a position that is not laid out, which would make the next line throw;
        // tests only use positions 0 and 1.
        NewsViewHolder holder = (NewsViewHolder) activity.recyclerViewNews.findViewHolderForAdapterPosition(position);
        return holder.tvListItemType.getText().toString();
    }

    private Menu menu(MainActivity activity) {
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
    }

    private DrawerLayout drawer(MainActivity activity) {
        return (DrawerLayout) activity.findViewById(R.id.drawer_layout);
    }

    /** Opens the drawer and taps the menu entry with the given id, as a user does. */
    private void tapMenu(MainActivity activity, int id) {
        // Opening without animation makes the menu rows exist at once.
        drawer(activity).openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The NavigationView's first child is its menu list; the header and separators are rows
        // that the instanceof check skips.
        ViewGroup menuView = (ViewGroup) ((NavigationView) activity.findViewById(R.id.nav_view)).getChildAt(0);
        for (int i = 0; i < menuView.getChildCount(); i++) {
            View child = menuView.getChildAt(i);
            if (child instanceof NavigationMenuItemView
                    && ((NavigationMenuItemView) child).getItemData().getItemId() == id) {
                // performClick reaches MainActivity's navigation listener just as a real tap does.
                child.performClick();
                settle(activity);
                return;
            }
        }
        // Fails the test instead of quietly tapping nothing when no entry row has the id.
        throw new AssertionError("no menu entry " + id);
    }

    /** Runs the frames of the drawer's slide, which moves as the window draws. */
    private void settle(MainActivity activity) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        // 60 steps of 16 ms advance the clock 960 ms in all; DrawerLayout only moves the drawer
        // while it is drawn, so the clock and the draw calls must be interleaved.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    private Intent nextStarted(MainActivity activity) {
        // Takes the next recorded started intent off the shadow's queue, and gives null when there
        // is none.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsGujaratiGridStyledDrawerAndBanner() {
        MainActivity activity = start();

        assertEquals(2, ((GridLayoutManager) activity.recyclerViewNews.getLayoutManager()).getSpanCount());
        // With no stored language Gujarati is shown, and every entry of the asset's Gujarati list
        // becomes a card.
        assertEquals(3, activity.recyclerViewNews.getAdapter().getItemCount());
        assertEquals("ગુજરાત સમાચાર", cardName(activity, 0));
        // The first start stores the asset's JSON under all_news_json, and later starts can read
        // it from there.
        assertTrue(prefs().getString("all_news_json", "").contains("\"Gujarati\""));

        Spanned title = (Spanned) ((TextView) activity.findViewById(R.id.textViewSplash)).getText();
        assertEquals(activity.getString(R.string.splash_title), title.toString());
        assertEquals(1, title.getSpans(0, title.length(), CustomTypefaceSpan.class).length);
        assertEquals(Color.WHITE, title.getSpans(0, title.length(), ForegroundColorSpan.class)[0].getForegroundColor());
        // Index 1 is the Hindi entry in menu order; its title carries an AlignmentSpan that
        // centres it.
        Spanned hindi = (Spanned) menu(activity).getItem(1).getTitle();
        assertEquals(Layout.Alignment.ALIGN_CENTER, hindi.getSpans(0, hindi.length(), AlignmentSpan.class)[0].getAlignment());
        assertTrue(menu(activity).findItem(R.id.nav_gujarati).isChecked());

        // The banner is added in code as the first child of the ad container.
        assertTrue(activity.linerAdView.getChildAt(0) instanceof AdView);
    }

    @Test
    public void choosingLanguageSwapsGridClosesDrawerAndIsRestoredOnNextStart() {
        MainActivity activity = start();
        tapMenu(activity, R.id.nav_hindi);

        assertEquals("दैनिक भास्कर", cardName(activity, 0));
        assertFalse(drawer(activity).isDrawerOpen(GravityCompat.START));
        assertTrue(menu(activity).findItem(R.id.nav_hindi).isChecked());
        // Choosing the language that is already selected must not start a new animation, so the
        // same animation object stays on the grid.
        Object fade = activity.recyclerViewNews.getAnimation();
        tapMenu(activity, R.id.nav_hindi);
        assertSame(fade, activity.recyclerViewNews.getAnimation());

        tapMenu(activity, R.id.nav_english);
        assertEquals("The Times of India", cardName(activity, 0));

        // A fresh activity reads user_selected_tab and the stored JSON and shows the English list
        // without any tap.
        MainActivity restarted = start();
        assertEquals("The Times of India", cardName(restarted, 0));
        assertTrue(menu(restarted).findItem(R.id.nav_english).isChecked());
    }

    @Test
    public void storedDataOfTheSameFormIsShownInsteadOfTheAsset() {
        // Stored JSON with the same three keys replaces the asset. commit writes synchronously, so
        // the values are on file before start; tab index 2 selects English.
        prefs().edit()
                .putString("all_news_json", "{\"Gujarati\":{\"data\":[]},\"Hindi\":{\"data\":[]},\"English\":{\"data\":["
                        + "{\"FIELD1\":\"sandesh\",\"FIELD2\":\"https://example.org/a\",\"FIELD3\":\"Paper A\"},"
                        + "{\"FIELD1\":\"the_hindu\",\"FIELD2\":\"https://example.org/b\",\"FIELD3\":\"Paper B\"}]}}")
                .putInt("user_selected_tab", 2).commit();

        MainActivity activity = start();

        assertEquals(2, activity.recyclerViewNews.getAdapter().getItemCount());
        assertEquals("Paper B", cardName(activity, 1));
        assertTrue(menu(activity).findItem(R.id.nav_english).isChecked());
    }

    @Test
    public void tappingACardOpensItsPageInWebViewActivity() {
        MainActivity activity = start();
        activity.recyclerViewNews.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent intent = nextStarted(activity);
        assertEquals(new ComponentName(activity, WebViewActivity.class), intent.getComponent());
        assertEquals("https://www.gujaratsamachar.com", intent.getStringExtra("web_url"));
        // The activity asks for R.anim.enter as the transition into the page.
        assertEquals(R.anim.enter, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());

        // Starting the page with the intent that was actually recorded checks that the extra
        // survives the hand-off unchanged.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("https://www.gujaratsamachar.com", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void shareOpensChooserWithStoreLinkAndKeepsTheLanguageChecked() {
        MainActivity activity = start();
        tapMenu(activity, R.id.nav_share);

        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Send to", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
        // Share is an action, not a language, so the language check stays where it was and share
        // is never checked.
        assertTrue(menu(activity).findItem(R.id.nav_gujarati).isChecked());
        assertFalse(menu(activity).findItem(R.id.nav_share).isChecked());
    }

    @Test
    public void rateUsOpensTheMarketPage() {
        MainActivity activity = start();
        tapMenu(activity, R.id.nav_rate_us);

        Intent intent = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The market scheme is tried first; Robolectric records the intent without checking
        // whether anything can handle it.
        assertEquals("market://details?id=com.zalvino.allnewspapers", intent.getDataString());
    }

    @Test
    public void rateUsFallsBackToTheWebStoreWithoutAMarketApp() {
        // From here on, startActivity throws ActivityNotFoundException for intents that no
        // registered activity resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // A browser component with an https filter lets the web store intent resolve while the
        // market intent still fails.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter https = new IntentFilter(Intent.ACTION_VIEW);
        https.addCategory(Intent.CATEGORY_DEFAULT);
        https.addDataScheme("https");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(browser);
        packageManager.addIntentFilterForActivity(browser, https);
        MainActivity activity = start();

        tapMenu(activity, R.id.nav_rate_us);

        assertEquals(STORE, nextStarted(activity).getDataString());
    }

    @Test
    public void backClosesAnOpenDrawerThenLeaves() {
        MainActivity activity = start();
        drawer(activity).openDrawer(GravityCompat.START, false);

        // The first back closes the open drawer; settle finishes the slide before the drawer state
        // is checked.
        activity.onBackPressed();
        settle(activity);
        assertFalse(drawer(activity).isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        // With the drawer closed, back falls through to the default behaviour and finishes the
        // activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
