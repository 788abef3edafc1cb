/*
 * Hosts an ad creative in a WebView and keeps its script side informed of the view's state and
 * geometry, and of whether it can be seen. The constructor configures the WebView, installs the
 * bridge and clients, and then queues a fixed series of scripts describing the initial state,
 * properties, base URL, position and sizes. Every script reaches the page through runJs, which
 * posts work to the view's queue, so scripts run in the order they were queued and only after the
 * constructor returns. Attach, detach and visibility changes each recompute viewability.
 * resolveUrl decides how navigations are handled, and setExpandProperties turns page-supplied JSON
 * into the shared ScreenInfo.
 */
package com.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import app.shell.NativeLoader;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * A WebView subclass that acts as the native half of an ad's script bridge; the state, attachment
 * flag and expand properties are shared by the constructor, the lifecycle callbacks and the
 * setters.
 */
@Deprecated
public final class MraidView extends WebView {

    /**
     * Fixed label string taken from NativeLoader.spu; nothing in this class reads it after it is
     * set.
     */
    private final String tag = NativeLoader.spu("");

    /**
     * A String representation of the state of this {@link MraidView}.
     */
    private String state;

    /**
     * Contains the properties of this {@link MraidView} if it is in the
     * "expanded" state.
     */
    private ScreenInfo expandProperties;

    /**
     * Kept as given to the constructor, which also passes it into one of the initial scripts.
     */
    private String baseUrl;

     /**
      * Package-private atomic flag that starts false; this class never writes it after
      * construction.
      */
     AtomicBoolean touched = new AtomicBoolean(false);

    /**
     * Whether this {@link MraidView} is currently attached to the window.
     */
    private boolean attached = false;

    /**
     * Taken from the constructor's context and used only by resolveUrl to check whether an intent
     * has a matching activity.
     */
    private PackageManager packageManager;

    /**
     * Package-private atomic flag that starts false; this class never writes it after
     * construction.
     */
    AtomicBoolean pageLoaded = new AtomicBoolean(false);

    /**
     * Receives a UrlEvent when resolveUrl hands a link to another app.
     */
    AdEventListener listener;


    /**
     * Creates a new MraidView object with the given context, base URL and event listener.
     * @param context the current Context
     */
    public MraidView(Context context, String baseUrl,
        AdEventListener eventListener) {
        // The order below matters: the bridge is added and the clients are set before the first
        // script is queued, so the page can answer the state and size scripts.
        super(context);

        this.listener = eventListener;
        this.baseUrl = baseUrl;

        packageManager = context.getPackageManager();

        // Enable hardware acceleration.
        try {
            // The flag is set only when the context is an Activity; any Throwable is swallowed, so
            // view creation never fails over acceleration.
            if (getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Throwable e) {
            //Hardware acceleration enable is not available.
        }

        state = NativeLoader.spu("");
        addJavascriptInterface(getJsInterface(), NativeLoader.spu(""));

        expandProperties = new ScreenInfo(context);

        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY);

        // Semi-transparent black background.
        ColorDrawable colorDrawable = new ColorDrawable(Color.BLACK);
        // An alpha of 50 out of 255 gives about 20% opacity over black.
        colorDrawable.setAlpha(50);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(colorDrawable);
        } else {
            //noinspection deprecation
            setBackgroundDrawable(colorDrawable);
        }

        WebSettings webSettings = getSettings();

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Disabling the cache makes every load fetch the creative again instead of reusing a stale
        // copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // General scaling/viewport settings.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        // File and content URL access is switched off, so the page can only load network
        // resources.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }

        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        setWebChromeClient(getWebChromeClient());

        setWebViewClient(getMraidWebViewClient());


        // Startup scripts: state, serialized expand properties, then the base URL, each wrapped in
        // NativeLoader.spu prefix and suffix strings.
        setState(NativeLoader.spu(""));
        runJs(new StringBuilder(NativeLoader.spu("")).append
                (expandProperties.toJson()).append(NativeLoader.spu("")).toString());
        runJs(new StringBuilder(NativeLoader.spu("")).append
                (baseUrl).append(NativeLoader.spu("")).toString());


        // The view is not attached yet, so attached is false and the page first hears that it is
        // not viewable.
        updateViewable();

        // Inject current position of this view
        try {
            // During construction the view has not been laid out, so width, height, x and y are
            // all 0 here; onscreen values depend on later updates.
            int displayWidth = ViewUtils.pxToDipRounded
                (getContext(), getWidth());
            int displayHeight = ViewUtils.pxToDipRounded
                (getContext(), getHeight());
            int left = (int) getX();
            int top = (int) getY();
            JSONObject json = new JSONObject();
            json.put(NativeLoader.spu(""), left);
            json.put(NativeLoader.spu(""), top);
            json.put(NativeLoader.spu(""), displayWidth);
            json.put(NativeLoader.spu(""), displayHeight);
            String currentViewPosition = NativeLoader.spu("") +
                json +
                NativeLoader.spu("");
            runJs(currentViewPosition);
        } catch (Exception e) {
        }

        try {
            // Screen size comes from the display metrics in pixels and is converted with
            // ViewUtils.pxToDipRounded before it is sent.
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int screenWidth = metrics.widthPixels;
            int screenHeight = metrics.heightPixels;

            int screenWidthDp = ViewUtils.pxToDipRounded
                (getContext(), screenWidth);
            int screenHeightDp = ViewUtils.pxToDipRounded
                (getContext(), screenHeight);

            // Inject screen width, height
            JSONObject screenSizeJson = new JSONObject();
            screenSizeJson.put(NativeLoader.spu(""),
                screenWidthDp);
            screenSizeJson.put(NativeLoader.spu(""), screenHeightDp);
            String screenMetricsString = NativeLoader.spu("")
                + screenSizeJson
                + NativeLoader.spu("");

            runJs(screenMetricsString);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Inject available size, i.e. screen size - bar
            // heights
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            // Bar heights are subtracted before conversion, e.g. 1920 px tall minus 63 px of bars
            // gives 1857 px. getBarsHeight casts the context to Activity, so for any other context
            // the cast throws and the catch skips this script.
            int height = metrics.heightPixels - getBarsHeight();
            width = ViewUtils.pxToDipRounded(getContext(), width);
            height = ViewUtils.pxToDipRounded(getContext(), height);

            JSONObject availableMetricsJson = new JSONObject();
            availableMetricsJson.put(NativeLoader.spu(""), width);
            availableMetricsJson.put(NativeLoader.spu(""), height);
            String availableMetrics = NativeLoader.spu("")
                + availableMetricsJson
                + NativeLoader.spu("");
            runJs(availableMetrics);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Capabilities are sent only when DeviceInfo returns a non-null object.
        JSONObject defaultPositionJson = DeviceInfo.getCapabilities
            (getContext());
        if (defaultPositionJson != null) {
            String defaultPosition = NativeLoader.spu("")
                + defaultPositionJson
                + NativeLoader.spu("");
            runJs(defaultPosition);
        }

        try {
            // Unlike the first position script, this one truncates the dip values with an int cast
            // instead of rounding; both give 0 before layout.
            int width = (int) ViewUtils.pxToDip(getContext(),
                getWidth());
            int height = (int) ViewUtils.pxToDip(getContext(),
                getHeight());
            int left = (int) getX();
            int top = (int) getY();

            JSONObject currentViewPositionJson = new JSONObject();
            currentViewPositionJson
                .put(NativeLoader.spu(""), left);
            currentViewPositionJson
                .put(NativeLoader.spu(""), top);
            currentViewPositionJson
                .put(NativeLoader.spu(""), width);
            currentViewPositionJson
                .put(NativeLoader.spu(""), height);

            String currentPosition =
                NativeLoader.spu("")
                    + currentViewPositionJson
                    + NativeLoader.spu("");

            runJs(currentPosition);
        } catch (Exception e) {
        }

        this.setOnTouchListener(new TouchListener(this));
}

/**
 * Viewable means both attached to a window and VISIBLE; any other visibility or a detached view
 * reports false.
 */
private void updateViewable() {
    setViewable(attached && getVisibility() == VISIBLE);
}

    // Wraps the given value into a script and runs it in the view.
    static void runWrappedJs(MraidView view, String value) {
        // The value is placed between a fixed prefix and suffix, so it must already be valid
        // inside that script text.
        view.runJs(new StringBuilder(NativeLoader.spu(""))
                .append(value).append(NativeLoader.spu("")).toString());
    }

final void runJs(final String script) {
    // Scripts are posted rather than run directly, which moves evaluation onto the view's thread
    // and keeps scripts in call order.
    post(new JsEvalRunnable(this, script));
}


    /**
     * Returns either the URL unchanged, a fallback http(s) URL from the intent, or one of several
     * fixed NativeLoader.spu strings that stand for a decision about the link.
     */
    @NonNull
    final String resolveUrl(@NonNull String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();

        // Any URL starting with one of these eight fixed prefixes gets the same fixed result
        // without further checks.
        if (url.startsWith(NativeLoader.spu(""))
            || url.startsWith(NativeLoader.spu(""))
            || url.startsWith(NativeLoader.spu(""))
            || url.startsWith(NativeLoader.spu(""))
            || url.startsWith(NativeLoader.spu(""))
            || url.startsWith(NativeLoader.spu(""))
            || url.startsWith(NativeLoader.spu(""))
            || url.startsWith(NativeLoader.spu(""))) {

            return NativeLoader.spu("");

        } else if (scheme.equals(NativeLoader.spu(""))) {

            Intent intent;
            try {
                // A URL that cannot be parsed as an intent is returned unchanged.
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException e) {
                return url;
            }

            boolean resolved = intent.resolveActivity(packageManager) != null;
            // An intent that some installed activity can handle gets a fixed result rather than
            // the URL.
            if (resolved) {
                return NativeLoader.spu("");
            }

            // If a fallback URL is provided, let the WebView use it instead of failing.
            String fallbackUrl = intent.getStringExtra(
                    NativeLoader.spu(""));
            // The fallback extra is used only when its scheme is http or https, compared
            // case-insensitively.
            if (fallbackUrl != null && isWebUrl(fallbackUrl)) {
                return fallbackUrl;
            }

            String packageName = intent.getPackage();
            // As a last resort, a second intent is built from a fixed action and a fixed URI
            // prefix followed by the first intent's package; the listener is notified only when
            // that intent resolves.
            Intent marketIntent = new Intent(NativeLoader.spu(""))
                .setData(Uri.parse(NativeLoader.spu("") + packageName));
            boolean marketResolved = marketIntent.resolveActivity(packageManager) != null;

            if (marketResolved) {
                listener.onAction(new UrlEvent(url));
                return NativeLoader.spu("");
            }
        }

        // URLs that match no case above, or intents where every check fails, come back unchanged.
        return url;
    }

    private static boolean isWebUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    // Runs a fixed script in the view.
    static void runPresetJs(MraidView view) {
        // Runs one fixed script with no arguments.
        view.runJs(NativeLoader.spu(""));
    }

    final void runScript(String value) {
        // Instance shortcut for runWrappedJs on this view.
        runWrappedJs(this, value);
    }

    final void printLog() {
        // Instance shortcut for runPresetJs on this view.
        runPresetJs(this);
    }

    private int getBarsHeight() {
        Rect rectangle = new Rect();
        // Requires an Activity context; any other context makes this cast throw.
        Window window = ((Activity) getContext()).getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        int statusBarHeight = rectangle.top;
        int contentViewTop =
                window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
        // Status bar height is the top of the visible frame and the title bar is what lies between
        // it and the content view, so the sum always equals the content view's top, e.g. 63 + 0 =
        // 63 px.
        int titleBarHeight = contentViewTop - statusBarHeight;
        String message = NativeLoader.spu("")
                + statusBarHeight
                + NativeLoader.spu("")
                + titleBarHeight;
        return titleBarHeight + statusBarHeight;
    }

    /**
     * Gets the expand properties of the current {@code MraidView}.
     * */
    public final ScreenInfo getExpandProperties() {
        return expandProperties;
    }

    final JsInterface getJsInterface() {
        // Each call builds a new JsBridge; the constructor registers the one it gets.
        return new JsBridge(this);
    }

    /**
     * Gets the {@link WebViewClient} for the
     * {@code MraidView}.
     * @return the {@code WebViewClient}
     */
    protected final WebViewClient getMraidWebViewClient() {
        return new HtmlWebViewClient(this);
    }

    /**
     * Gets the MRAID string name of this {@link MraidView}'s state.
     * @return a String representing this {@link MraidView}'s state.
     */
    public final String getState() {
        return state;
    }

    @Override
    public final WebChromeClient getWebChromeClient() {
        // Returns a new HtmlChromeClient on every call, not the instance installed in the
        // constructor.
        return new HtmlChromeClient(this);
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The flag is set before updateViewable so the recomputation sees the new attachment.
        attached = true;
        updateViewable();
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        attached = false;
        updateViewable();
    }

    /**
     * Parses the given JSON properties into the expand properties of this {@link MraidView}.
     */
    public final void setExpandProperties(String properties) {
        // The ScreenInfo is changed in place, so anyone holding getExpandProperties sees the
        // update. Malformed JSON makes the JSONObject constructor throw before any field changes,
        // and the empty catch keeps the old values.
        ScreenInfo info = expandProperties;
        try {
            JSONObject json = new JSONObject(properties);
            // Missing width and height keep their current values, and a missing error flag resets
            // to false. Missing offsets become 0 because optInt without a default returns 0, and a
            // missing visible flag becomes true.
            info.screenWidth = json.optInt(NativeLoader.spu(""), info.screenWidth);
            info.screenHeight = json.optInt(NativeLoader.spu(""), info.screenHeight);
            info.hasError = json.optBoolean(NativeLoader.spu(""), false);
            info.offsetX = json.optInt(NativeLoader.spu(""));
            info.offsetY = json.optInt(NativeLoader.spu(""));
            info.visible = json.optBoolean(NativeLoader.spu(""), true);
            String position = json.optString(NativeLoader.spu(""),
                    NativeLoader.spu(""));
            String topLeft = NativeLoader.spu("");
            String topRight = NativeLoader.spu("");
            String topCenter = NativeLoader.spu("");
            String center = NativeLoader.spu("");
            String bottomLeft = NativeLoader.spu("");
            String bottomRight = NativeLoader.spu("");
            String bottomCenter = NativeLoader.spu("");

            // RelativeLayout alignment rules for the chosen position.
            ArrayList<Integer> rules = new ArrayList<>();
            Integer rule;
            // Each position maps to a vertical rule plus a horizontal rule, except center, which
            // gets the single CENTER_IN_PARENT rule. An unknown position falls through to the same
            // pair as topRight.
            if (position.equals(topRight)) {
                rules.add(RelativeLayout.ALIGN_PARENT_TOP);
                rule = RelativeLayout.ALIGN_PARENT_RIGHT;
            } else if (position.equals(bottomCenter)) {
                rules.add(RelativeLayout.ALIGN_PARENT_BOTTOM);
                rule = RelativeLayout.CENTER_HORIZONTAL;
            } else if (position.equals(bottomLeft)) {
                rules.add(RelativeLayout.ALIGN_PARENT_BOTTOM);
                rule = RelativeLayout.ALIGN_PARENT_LEFT;
            } else if (position.equals(bottomRight)) {
                rules.add(RelativeLayout.ALIGN_PARENT_BOTTOM);
                rule = RelativeLayout.ALIGN_PARENT_RIGHT;
            } else if (position.equals(center)) {
                rule = RelativeLayout.CENTER_IN_PARENT;
            } else if (position.equals(topCenter)) {
                rules.add(RelativeLayout.ALIGN_PARENT_TOP);
                rule = RelativeLayout.CENTER_HORIZONTAL;
            } else if (position.equals(topLeft)) {
                rules.add(RelativeLayout.ALIGN_PARENT_TOP);
                rule = RelativeLayout.ALIGN_PARENT_LEFT;
            } else {
                rules.add(RelativeLayout.ALIGN_PARENT_TOP);
                rule = RelativeLayout.ALIGN_PARENT_RIGHT;
            }
            rules.add(rule);
            // The list replaces any earlier rules, e.g. bottomLeft yields [ALIGN_PARENT_BOTTOM,
            // ALIGN_PARENT_LEFT].
            info.closeButtonRules = rules;
        } catch (Exception e) {
        }
    }

    /**
     * Sets the MRAID state of this {@link MraidView}.
     * @param newState a String representation of the {@link MraidView}'s new state.
     */
    public final void setState(final String newState) {
        // The field is updated at once, but the script that tells the page runs later, so getState
        // can be ahead of what the page knows.
        state = newState;

        // Notify the JavaScript of the new state.
        runJs(NativeLoader.spu("") + newState +
                NativeLoader.spu(""));
    }

    /**
     * Informs the JavaScript whether the {@link MraidView} is viewable.
     * @param viewable whether the {@link MraidView} is currently viewable.
     */
    public final void setViewable(final boolean viewable) {
        // Only the page is told; no viewable flag is kept natively, and each call queues a new
        // script even if the value is unchanged.
        runJs(NativeLoader.spu("") + viewable +
                NativeLoader.spu("")
        );
    }

    @Override
    public final void setVisibility(final int visibility) {
        // super runs first so updateViewable reads the new visibility.
        super.setVisibility(visibility);
        updateViewable();
    }

}
