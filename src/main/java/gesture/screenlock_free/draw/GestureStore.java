/*
 * Keeps the saved gesture in a GestureLibrary file and its stroke count in a separately stored
 * string, both cached in static fields shared across the process. getLibrary loads lazily, first
 * moving a file from FileLocator's location to GestureFileStore's. matches and isSingleStroke
 * score a gesture against a library, saveGesture promotes the temp library built during creation,
 * and clearGesture drops both values. Multi-stroke gestures are flattened into one stroke before a
 * saved library stores or matches them.
 */
package gesture.screenlock_free.draw;

import android.content.Context;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GesturePoint;
import android.gesture.GestureStroke;
import android.gesture.Prediction;

import com.filestore.core.FileLocator;
import com.filestore.core.GestureFileStore;

import gesture.screenlock_free.XmlRes;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class GestureStore {
    private static GestureLibrary library;
    /**
     * 0 means not loaded; getStrokeCount rereads the stored value whenever it is 0 or below.
     */
    private static int strokeCount = 0;

    public static GestureLibrary getLibrary(Context context) {
        // Reached on first use and again after saveGesture or clearGesture empty the cache.
        if (library == null) {
            // Move a gesture file from the old location to the current one.
            try {
                File oldFile = FileLocator.locate("gesture", context);
                // The old file is deleted only after the copy returns. A copy that throws leaves
                // it in place and removes the partial new file. An existing new file wins, and the
                // old one is then just deleted.
                if (oldFile.exists()) {
                    File newFile = GestureFileStore.getFile("gesture", context);
                    if (!newFile.exists()) {
                        FileInputStream in = new FileInputStream(oldFile);
                        try {
                            StreamUtils.copy(in, new FileOutputStream(newFile));
                        } catch (IOException e) {
                            // Copy closed the input unless opening the output threw.
                            in.close();
                            newFile.delete();
                            throw e;
                        }
                    }
                    oldFile.delete();
                }
            } catch (IOException e) {
            }
            // Reached even when the move failed, because its IOException is swallowed; the library
            // always reads the new location.
            library = GestureLibraries.fromFile(GestureFileStore.getFile("gesture", context));
            library.load();
        }
        return library;
    }

    public static int getStrokeCount(Context context) {
        if (strokeCount <= 0) {
            try {
                String s = GestureFileStore.readString("s0Tr6OKECNgjoEHMaZdb", context);
                // A missing value gives 1, "3" gives 3, and text that does not parse throws and
                // gives 1. A stored "0" sets 0, which is returned but reread on every call.
                strokeCount = s == null ? 1 : Integer.parseInt(s);
            } catch (Exception e) {
                strokeCount = 1;
            }
        }
        return strokeCount;
    }

    public static boolean matches(GestureLibrary library, int gestureStrokeCount, Gesture gesture) {
        // Counts are compared before flattening: a saved two-stroke gesture never matches a
        // one-stroke redraw, even if the shapes agree.
        if (gestureStrokeCount != gesture.getStrokesCount()) {
            return false;
        }
        ArrayList<Prediction> predictions = library.recognize(toSingleStroke(gesture));
        if (predictions == null || predictions.isEmpty()) {
            return false;
        }
        Prediction prediction = predictions.get(0);
        // A top prediction named sl is a failed match, and one named gesture needs a score above
        // 2. Any other name throws IllegalArgumentException.
        if ("sl".equals(prediction.name)) {
            return false;
        }
        if ("gesture".equals(prediction.name)) {
            return prediction.score > 2.0d;
        }
        throw new IllegalArgumentException();
    }

    public static void saveGesture(Context context, Gesture gesture) {
        File file = GestureFileStore.getFile("gesture", context);
        file.delete();
        GestureFileStore.getFile("gesture_temp", context).renameTo(file);
        // Clearing the cache forces getLibrary to load the renamed file instead of returning the
        // library held from before.
        library = null;
        library = getLibrary(context);
        storeGesture(library, gesture);
        try {
            // The cache is updated before the write, so a failed write leaves this process using
            // the new count while a later process reads the old one.
            strokeCount = gesture.getStrokesCount();
            GestureFileStore.writeString(String.valueOf(strokeCount), "s0Tr6OKECNgjoEHMaZdb", context);
        } catch (IOException e) {
        }
    }

    public static void storeGesture(GestureLibrary library, Gesture gesture) {
        // Stored under the fixed name gesture, which is the name matches looks for.
        library.addGesture("gesture", toSingleStroke(gesture));
        library.save();
    }

    public static void clearGesture(Context context) {
        GestureFileStore.delete("gesture", context);
        // With the caches reset, the next getStrokeCount finds no stored value and returns 1.
        library = null;
        GestureFileStore.delete("s0Tr6OKECNgjoEHMaZdb", context);
        strokeCount = 0;
    }

    // Joins the points of all strokes into one stroke.
    private static Gesture toSingleStroke(Gesture gesture) {
        if (gesture.getStrokesCount() > 1) {
            ArrayList<GesturePoint> points = new ArrayList<>();
            for (GestureStroke stroke : gesture.getStrokes()) {
                // GestureStroke.points is a flat array of x,y pairs, hence the step of 2;
                // timestamps become 0. Strokes of 3 and 2 points give one stroke of 5 points, in
                // stroke order. A one-stroke gesture is returned as the same object.
                for (int i = 0; i < stroke.points.length; i += 2) {
                    points.add(new GesturePoint(stroke.points[i], stroke.points[i + 1], 0));
                }
            }
            Gesture newGesture = new Gesture();
            newGesture.addStroke(new GestureStroke(points));
            return newGesture;
        }
        return gesture;
    }

    public static GestureLibrary loadTempLibrary(Context context) {
        File tempFile = GestureFileStore.getFile("gesture_temp", context);
        try {
            // The output is opened first, so a failure to create it leaves no input stream open.
            FileOutputStream out = new FileOutputStream(tempFile);
            // FileOutputStream truncates the temp file, so every new creation starts from the raw
            // resource's content and drops gestures stored there earlier. If the copy fails,
            // whatever file exists is still loaded.
            StreamUtils.copy(context.getResources().openRawResource(XmlRes.sl), out);
        } catch (IOException e) {
        }
        GestureLibrary library = GestureLibraries.fromFile(tempFile);
        library.load();
        return library;
    }

    public static void clearTempLibrary(Context context) {
        GestureFileStore.delete("gesture_temp", context);
    }

    public static boolean isSingleStroke(GestureLibrary library, Gesture gesture) {
        // Multi-stroke gestures return false without recognition, so CreateGestureMode always
        // accepts them.
        if (gesture.getStrokesCount() != 1) {
            return false;
        }
        ArrayList<Prediction> predictions = library.recognize(gesture);
        if (predictions == null || predictions.isEmpty()) {
            return false;
        }
        // A best score of 6.2 returns true, and CreateGestureMode refuses the gesture; exactly 5.0
        // returns false.
        return predictions.get(0).score > 5.0d;
    }
}
