/*
 * Runs an on-screen virtual pad made of VirtualControl items that share one PointerBuffer. The
 * constructor creates a control for every button and axis name; for a cloud gaming client it
 * instead hides the per-name image views and adds only an Esc control drawn as a cross. attach
 * registers the layout listener, and each onLayoutChange moves through three steps: save the
 * untouched default layout, apply the positions from savedConfig once, then save the current
 * layout, relaying out through updateLayout. applyLayout restores positions from a JSON string,
 * and detach undoes attach while zeroing the shared axes and resetting the session.
 */
package app.gamepad;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.torlalia.VirtualControl;

import com.melbero.cgxlib.CGXSession;
import com.melbero.cgxlib.Config;
import com.melbero.logs.LogsManager;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TorlaLiaController implements
        View.OnTouchListener, View.OnLayoutChangeListener
{
    // Button names mapped to their position and scale settings
    public final ButtonNameMap buttonIntArrays = new ButtonNameMap();
    /**
     * Keyed by the Config position keys that buttonIntArrays holds as values, not by button name;
     * each value is the Config float key read as that button's scale.
     */
    public final ButtonScaleMap buttonScales = new ButtonScaleMap();

    // Axis control names mapped to their position and scale settings
    public final TriggerNameMap axisIntArrays = new TriggerNameMap();
    /**
     * Same shape as buttonScales, but keyed by the axis position keys held in axisIntArrays.
     */
    public final TriggerScaleMap axisScales = new TriggerScaleMap();

    public CGXSession session = null;
    public boolean layoutLoaded = false;
    public View padView = null;
    public int screenWidth = 0;
    public int screenHeight = 0;
    /**
     * A grid of -1 by -1 makes updateLayout size cells from the pad width instead of from these
     * counts; onLayoutChange replaces both with the VirtualGrid pair from savedConfig.
     */
    public int gridRows = -1;
    public int gridColumns = -1;
    /**
     * Cell size in pixels while no layout string is loaded, otherwise the whole pad width and
     * height; every control's layout call receives these.
     */
    public double ratioX = 0;
    public double ratioY = 0;
    /**
     * Columns divided by rows of the configured grid, compared with the pad's aspect ratio to
     * decide which grid dimension stays fixed; 0 when rows is 0.
     */
    public double gridRatio = 1;
    public Vector items = null;
    /**
     * Set by attach so the first layout callback afterwards always recomputes the layout, even if
     * the bounds did not change.
     */
    public boolean awaitingLayout = true;
    public Config savedConfig = null;
    /**
     * Shared by every control created here; its first pointer's axis values are zeroed whenever
     * the pad state is reset.
     */
    public PointerBuffer touchHolder = null;
    /**
     * The default save must happen before the saved config is applied, and the current save only
     * after that, on a later layout callback.
     */
    public boolean defaultSavePending = true;
    public boolean currentSavePending = false;

    /**
     * Chooses the layout config for a session. A configured name is looked up among the extras,
     * and an empty name becomes the cloud default for cloud gaming clients; without a name,
     * "touchscreen" is tried, then "normal". Only a config found by configured name is checked,
     * and it is rejected unless VirtualGrid is a pair other than 0,0, so null means no usable
     * layout. The " v1" suffixes only change the logged name.
     */
    public static Config findLayoutConfig(CGXSession session) {
        Config cfgApp;
        String name;

        name = session.config.GetString(Config.BaseTypeString.TorlaLiaConfiguration);
        if (name != null) {
            if (name.isEmpty() && session.isCloudGamingClient())
                name = "AndroidCloudGaming-default";

            cfgApp = session.config.getExtraWithTag(Config.BaseTypeExtra.TorlaLia, name);
            if (cfgApp != null) {
                Integer[] arr = cfgApp.GetIntArray(Config.TorlaLiaTypeIntArray.VirtualGrid);

                if (arr == null || arr.length != 2 || (arr[0] == 0 && arr[1] == 0))
                    cfgApp = null;
            }
        } else {
            name = "touchscreen";
            cfgApp = session.config.getExtraWithTag(Config.BaseTypeExtra.TorlaLia, name);

            if (cfgApp == null) {
                name = "normal";
                cfgApp = session.config.getExtraWithTag(Config.BaseTypeExtra.TorlaLia, name);
                name = "normal v1";
            } else {
                name = "touchscreen v1";
            }
        }

        LogsManager.LogDebug("TorlaLia layout to use " + name + (cfgApp != null ? " found" : " not found"));
        return cfgApp;
    }

    /**
     * The pad size read here may still be zero before the view is laid out; onLayoutChange
     * recomputes it later. pad must contain a view named cgxlib_tvPadCaptureTouchEvent, and in the
     * cloud path an image view named cgxlib_iv plus each control name, because each looked-up view
     * is dereferenced directly.
     */
    public TorlaLiaController(CGXSession session, View pad, Config config) {
        this.session = session;
        this.screenWidth = pad.getWidth();
        this.screenHeight = pad.getHeight();
        this.gridColumns = 16;
        this.gridRows = 9;
        this.items = new Vector();
        this.padView = pad;
        this.awaitingLayout = true;
        this.touchHolder = new PointerBuffer();
        this.defaultSavePending = true;
        this.currentSavePending = false;

        boolean androidCloudGaming = session.isCloudGamingClient();

        // Runs before any control exists, so updateLayout only refreshes the size and cell values
        // here; padView and the grid must already be set because updateLayout reads them.
        reset();

        // Create items
        Resources resources = pad.getResources();
        String packageName = pad.getContext().getPackageName();

        // A missing asset setting becomes the empty string, and a present one is lowercased before
        // each control binds its view.
        String assets = session.getConfig().GetString(Config.BaseTypeString.TorlaLiaAssets);
        if (assets == null)
            assets = "";
        if (!assets.isEmpty())
            assets = assets.toLowerCase();

        if (!androidCloudGaming) {
            // Buttons, then axes, are appended to items in each map's iteration order; name
            // lookups later scan this list.
            for (Map.Entry entry : (Set<Map.Entry>) buttonIntArrays.entrySet()) {
                VirtualControl vc = VirtualControl.create(65535, 65535, session, touchHolder, (String) entry.getKey());
                vc.bindView(pad, assets);
                vc.setVisibility(View.VISIBLE);
                items.add(vc);
            }

            for (Map.Entry entry : (Set<Map.Entry>) axisIntArrays.entrySet()) {
                VirtualControl vc = VirtualControl.create(65535, 65535, session, touchHolder, (String) entry.getKey());
                vc.bindView(pad, assets);
                vc.setVisibility(View.VISIBLE);
                items.add(vc);
            }
        } else {
            // Android cloud gaming controls
            for (Iterator iterator = buttonIntArrays.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry entry = (Map.Entry) iterator.next();
                ImageView iv = pad.findViewById(resources.getIdentifier("cgxlib_iv" + (String) entry.getKey(), "id", packageName));
                iv.setVisibility(View.GONE);
            }

            for (Iterator iterator = axisIntArrays.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry entry = (Map.Entry) iterator.next();
                ImageView iv = pad.findViewById(resources.getIdentifier("cgxlib_iv" + (String) entry.getKey(), "id", packageName));
                iv.setVisibility(View.GONE);
            }

            String name = "BtEsc";
            // In the cloud path this is the only item, so saving and every layout pass handle just
            // this control.
            VirtualControl chk = VirtualControl.create(-1, 0, session, touchHolder, name);
            chk.bindView(pad, "");
            chk.setCrossDrawable(pad.getContext());
            chk.setVisibility(View.VISIBLE);
            this.items.add(chk);
        }

        View capture = this.padView.findViewById(resources.getIdentifier("cgxlib_tvPadCaptureTouchEvent", "id", packageName));
        // Touches on the capture view go to the separate listener, while the pad view itself gets
        // this class, whose onTouch consumes every event.
        capture.setOnTouchListener(new TouchListener(this));

        pad.setOnTouchListener(this);

        // Kept until the first layout callback in which no control is moving; it is applied there
        // once and then cleared.
        this.savedConfig = config;
    }

    /**
     * Clearing layoutLoaded switches updateLayout back to grid-based cell sizes.
     */
    public final void reset() {
        this.layoutLoaded = false;
        this.updateLayout();
    }

    /**
     * Stores each visible control's center, width and height as fractions of the pad size, plus
     * its scale and rotation, as a JSON array string under key in the Application extra. Example
     * on a 1000 by 500 pad: pixelX 100 with width 80 gives x = (100 + 40) / 1000 = 0.14 and width
     * = 80 / 1000 = 0.08.
     */
    public final void saveLayout(Config.ApplicationTypeString key) {
        JSONArray array = new JSONArray();
        JSONObject item;

        VirtualControl vc;
        int width = this.screenWidth;
        int height = this.screenHeight;

        for (Iterator iterator = this.items.iterator(); iterator.hasNext(); ) {
            vc = (VirtualControl) iterator.next();
            item = null;
            // Only visible controls are saved, positions relative to the screen size
            if (vc.buttonView.getVisibility() == View.VISIBLE) {
                item = new JSONObject();
                // On a zero pad size the fractions are infinite or NaN, which JSONObject.put
                // rejects with JSONException; the catch then drops that control.
                try {
                    ViewGroup.LayoutParams params = vc.buttonView.getLayoutParams();
                    double halfWidth = params.width / 2.0;
                    double halfHeight = params.height / 2.0;
                    item.put("name", vc.name);
                    item.put("x", (vc.pixelX + halfWidth) / (double) width);
                    item.put("y", (vc.pixelY + halfHeight) / (double) height);
                    item.put("width", params.width / (double) width);
                    item.put("height", params.height / (double) height);
                    item.put("scale", vc.scale);
                    item.put("orientation", vc.rotation);
                } catch (JSONException x) {
                    item = null;
                }
            }
            if (item != null) {
                array.put(item);
            }
        }

        this.session.config.getExtra(Config.BaseTypeExtra.Application).SetString(key, array.toString());
        LogsManager.LogError(array.toString());
    }

    /**
     * Parses layout as one JSON object, lets every control take its position from it, then relays
     * out with layoutLoaded set so the cell size becomes the full pad. A null or empty string
     * changes no positions. layoutLoaded is set before parsing, so it stays true if parsing fails,
     * and because result is set after the catch the reset below still runs.
     */
    public final void applyLayout(String layout, int visibility) {
        boolean result = false;
        if (layout != null && !layout.isEmpty()) {
            try {
                this.layoutLoaded = true;

                JSONObject obj = new JSONObject(layout);
                for (Iterator iterator = this.items.iterator(); iterator.hasNext(); ) {
                    VirtualControl vc = (VirtualControl) iterator.next();

                    vc.applyJson(this.screenWidth, this.screenHeight, obj);
                    vc.reset();
                }

                this.updateLayout();
            } catch (JSONException x) {
                ;
            }
            result = true;
        }

        // Zeroes the shared pointer's stick and trigger axes and resets the session so values from
        // before the change are not left set.
        if (result || this.padView.getVisibility() != visibility) {
            this.touchHolder.coords[0].setAxisValue(MotionEvent.AXIS_X, 0);
            this.touchHolder.coords[0].setAxisValue(MotionEvent.AXIS_Y, 0);
            this.touchHolder.coords[0].setAxisValue(MotionEvent.AXIS_Z, 0);
            this.touchHolder.coords[0].setAxisValue(MotionEvent.AXIS_RZ, 0);
            this.touchHolder.coords[0].setAxisValue(MotionEvent.AXIS_LTRIGGER, 0);
            this.touchHolder.coords[0].setAxisValue(MotionEvent.AXIS_RTRIGGER, 0);

            session.resetTorlaLia();
        }

        // Visibility is applied on every call, even when nothing else changed.
        this.padView.setVisibility(visibility);
        this.padView.requestLayout();
    }

    /**
     * Reverses attach, then zeroes the shared axes, resets each control and resets the session's
     * pad state.
     */
    public final void detach() {
        this.padView.removeOnLayoutChangeListener(this);

        this.touchHolder.coords[0].setAxisValue(MotionEvent.AXIS_X, 0);
        this.touchHolder.coords[0].setAxisValue(MotionEvent.AXIS_Y, 0);
        this.touchHolder.coords[0].setAxisValue(MotionEvent.AXIS_Z, 0);
        this.touchHolder.coords[0].setAxisValue(MotionEvent.AXIS_RZ, 0);
        this.touchHolder.coords[0].setAxisValue(MotionEvent.AXIS_LTRIGGER, 0);
        this.touchHolder.coords[0].setAxisValue(MotionEvent.AXIS_RTRIGGER, 0);

        for (Iterator iterator = this.items.iterator(); iterator.hasNext(); ) {
            VirtualControl vc = (VirtualControl) iterator.next();
            vc.reset();
        }

        this.session.resetTorlaLia();
    }

    /**
     * Refreshes the pad size, then derives the cell size; with a loaded layout the cell is the
     * whole pad. Otherwise a -1,-1 grid fits 64-pixel cells up to 16 columns: 1280 by 720 gives
     * floor(1280 / 64) = 20, capped to 16 columns, and round(16 / 1.778) = 9 rows, so cells are 80
     * by 80.
     */
    public final void updateLayout() {
        this.screenWidth = this.padView.getWidth();
        this.screenHeight = this.padView.getHeight();
        this.ratioX = this.screenWidth;
        this.ratioY = this.screenHeight;

        double maxX = 1;
        double maxY = 1;

        if (!this.layoutLoaded) {
            // Float division, so a 0 by 0 pad gives NaN; with a set grid every comparison below is
            // then false and maxX and maxY stay 1.
            float res = (float) screenWidth / screenHeight;

            if (this.gridColumns == -1 && this.gridRows == -1) {
                final double TorlaLiaSize = 64;
                final double TorlaLiaMaxGrid = 16;

                maxX = Math.floor(this.ratioX / TorlaLiaSize);
                if (maxX > TorlaLiaMaxGrid)
                    maxX = TorlaLiaMaxGrid;
                maxY = Math.round(maxX / res);
            } else {
                // The columns are fixed when the grid is wider than the pad, otherwise the rows.
                // Example: a 16 by 9 grid (1.778) on a 1600 by 1200 pad (1.333) keeps 16 columns,
                // gets round(16 / 1.333) = 12 rows, and ratioX = ratioY = 100. If the ratios are
                // exactly equal, neither branch runs and one cell spans the whole pad.
                if (this.gridRatio > res) {
                    maxX = this.gridColumns;
                    maxY = Math.round(maxX / res);
                } else if (this.gridRatio < res) {
                    maxY = this.gridRows;
                    maxX = Math.round(maxY * res);
                }
            }

            this.ratioX = this.screenWidth / maxX;
            this.ratioY = this.screenHeight / maxY;
        }

        LogsManager.LogDebug("VP ScreenW=" + this.screenWidth + " ScreenH=" + this.screenHeight);
        LogsManager.LogDebug("VP Col=" + maxX + " Row=" + maxY);
        LogsManager.LogDebug("VP RatioX=" + this.ratioX + " RatioY=" + this.ratioY);

        // Every control is placed from the same flag and ratios, so these must be final before
        // this loop.
        for (Iterator iterator = this.items.iterator(); iterator.hasNext(); ) {
            VirtualControl vc = (VirtualControl) iterator.next();
            vc.layout(this.layoutLoaded, this.ratioX, this.ratioY, screenWidth, screenHeight);
        }
    }

    /**
     * Only registers the listener; the next onLayoutChange does the work and always relays out
     * because awaitingLayout is set.
     */
    public final void attach() {
        this.awaitingLayout = true;
        this.padView.addOnLayoutChangeListener(this);
    }

    /**
     * Each save or load step waits for a callback in which no control reports isMoved, so a layout
     * is never captured mid-drag. Afterwards it relays out everything when attach asked for it or
     * the bounds changed; otherwise it relays out only the moving controls.
     */
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        boolean layoutUpdareNeeded = this.awaitingLayout;
        this.awaitingLayout = false;

        if (!layoutUpdareNeeded) {
            if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                layoutUpdareNeeded = true;
            }
        }

        // Recomputing first makes the saved default reflect the current pad size rather than the
        // size read at construction.
        if (this.defaultSavePending) {
            boolean noMove = true;
            VirtualControl vc = null;

            for (Iterator iterator = this.items.iterator(); noMove && iterator.hasNext(); ) {
                VirtualControl control = (VirtualControl) iterator.next();
                if (control.isMoved())
                    noMove = false;
            }

            if (noMove) {
                this.updateLayout();
                LogsManager.LogDebug("virtual pad: layout save default");
                this.saveLayout(Config.ApplicationTypeString.DefaultTorlaLiaConfiguration);
                this.defaultSavePending = false;

                if (this.savedConfig != null) {
                    LogsManager.LogDebug("virtual pad: layout load config");
                    this.currentSavePending = true;

                    int col, row;
                    Config cfgApp = this.savedConfig;

                    if (cfgApp == null) {
                        this.session.config.SetBool(Config.BaseTypeBool.TorlaLiaEnabled, false);
                        this.session.torlaLiaStatus = -1;
                        cfgApp = new Config();
                    }

                    // A missing or wrong-length grid becomes -1,-1, which makes updateLayout
                    // choose the grid size from the pad width.
                    Integer[] arr = cfgApp.GetIntArray(Config.TorlaLiaTypeIntArray.VirtualGrid);
                    if (arr != null && arr.length == 2) {
                        col = arr[0];
                        row = arr[1];
                    } else {
                        col = row = -1;
                        LogsManager.LogInfo("GamepadUIData not find correct patternGamePadGrid_, use -1,-1 settings");
                    }

                    this.gridRows = row;
                    this.gridColumns = col;

                    // Example: 16,9 gives 1.778. A row count of 0 leaves 0, which is below any
                    // positive pad ratio, so updateLayout then fixes the row count.
                    this.gridRatio = 0;
                    if (row != 0)
                        this.gridRatio = (double) col / row;

                    String diagnosticMessage = "GamepadGrid: " + col + "," + row + "\n";

                    Boolean b = cfgApp.GetBool(Config.TorlaLiaTypeBool.Visible);
                    if (b != null)
                        diagnosticMessage += "GamepadVisible: " + (b ? "true" : "false") + "\n";

                    for (Map.Entry entry : (Set<Map.Entry>) this.buttonIntArrays.entrySet()) {
                        // The map value is the Config key for this button's position pair, and the
                        // same value keys buttonScales to find its scale, which defaults to 1.0.
                        Integer[] intPos = cfgApp.GetIntArray((Config.TIntArray) entry.getValue());
                        Float fPressure = cfgApp.GetFloat((Config.TFloat) this.buttonScales.get(entry.getValue()));
                        if (fPressure == null)
                            fPressure = 1.0f;

                        vc = null;

                        // Linear search by name; when nothing matches, the settings are only
                        // logged.
                        for (Iterator iterator = this.items.iterator(); vc == null && iterator.hasNext(); ) {
                            VirtualControl control = (VirtualControl) iterator.next();
                            if (control.name.compareTo((String) entry.getKey()) == 0)
                                vc = control;
                        }

                        // A pair sets the position, any other length passes 65535 for both
                        // coordinates, and no entry hides the control, so saveLayout later skips
                        // it.
                        if (intPos != null) {
                            if (intPos.length == 2) {
                                diagnosticMessage += (String) entry.getKey() + ": " + intPos[0] + ", " + intPos[1] + "\n";

                                if (vc != null)
                                    vc.updateScale(intPos[0], intPos[1], fPressure);
                            } else {
                                diagnosticMessage += (String) entry.getKey() + ":\n";

                                if (vc != null)
                                    vc.updateScale(65535.0, 65535.0, fPressure);
                            }

                            diagnosticMessage += (String) entry.getKey() + "-scale: " + fPressure + "\n";
                        } else if (vc != null) {
                            vc.setVisibility(View.INVISIBLE);
                        }
                    }

                    // Axes follow the same path, except that any array of at least two values is
                    // accepted and a third value, when present, is the rotation (0 otherwise).
                    for (Map.Entry entry : (Set<Map.Entry>) this.axisIntArrays.entrySet()) {
                        Integer[] intPos = cfgApp.GetIntArray((Config.TIntArray) entry.getValue());
                        Float fPressure = cfgApp.GetFloat((Config.TFloat) this.axisScales.get(entry.getValue()));
                        if (fPressure == null)
                            fPressure = 1.0f;

                        vc = null;

                        for (Iterator iterator = this.items.iterator(); vc == null && iterator.hasNext(); ) {
                            VirtualControl control = (VirtualControl) iterator.next();
                            if (control.name.compareTo((String) entry.getKey()) == 0)
                                vc = control;
                        }

                        if (intPos != null) {
                            if (intPos.length >= 2) {
                                diagnosticMessage += (String) entry.getKey() + ": " + intPos[0] + ", " + intPos[1] + (intPos.length >= 3 ? (", " + intPos[2]) : "") + "\n";

                                if (vc != null)
                                    vc.setScaleAndRotation(intPos[0], intPos[1], fPressure, intPos.length >= 3 ? intPos[2] : 0);
                            } else {
                                diagnosticMessage += (String) entry.getKey() + ":\n";

                                if (vc != null)
                                    vc.updateScale(65535.0, 65535.0, fPressure);
                            }

                            diagnosticMessage += (String) entry.getKey() + "-scale: " + fPressure + "\n";
                        } else if (vc != null) {
                            vc.setVisibility(View.INVISIBLE);
                        }
                    }

                    // Relays out with the new grid and positions; clearing savedConfig makes this
                    // block run only once.
                    this.updateLayout();
                    this.savedConfig = null;
                }
            }
        } else if (this.currentSavePending) {
            boolean noMove = true;

            for (Iterator iterator = this.items.iterator(); noMove && iterator.hasNext(); ) {
                VirtualControl control = (VirtualControl) iterator.next();
                if (control.isMoved())
                    noMove = false;
            }

            if (noMove) {
                LogsManager.LogDebug("virtual pad: layout save current");
                this.saveLayout(Config.ApplicationTypeString.CurrentTorlaLiaConfiguration);
                this.currentSavePending = false;
            }
        }

        // Without a bounds change, only controls reporting isMoved are laid out again, using the
        // cell values from the last updateLayout.
        if (layoutUpdareNeeded)
            this.updateLayout();
        else {
            String movedNames = "";

            for (Iterator iterator = this.items.iterator(); iterator.hasNext(); ) {
                VirtualControl vc = (VirtualControl) iterator.next();
                if (vc.isMoved()) {
                    vc.layout(this.layoutLoaded, this.ratioX, this.ratioY, screenWidth, screenHeight);
                    movedNames += vc.name + " ";
                }
            }
        }
    }

    /**
     * Returning true consumes every touch that reaches the pad view, so its own onTouchEvent never
     * runs.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
