package app.shape;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns SVG path data into paths (parsing is androidx.core's) and rescales them.
 */
public final class PathParser {

    private PathParser() {
    }

    public static Path createPath(String pathData) {
        return androidx.core.graphics.PathParser.createPathFromPathData(pathData);
    }

    /** The original paths scaled by scaleX and scaleY about the origin; the originals stay as they are. */
    public static List<Path> resizePaths(float scaleX, float scaleY, List<Path> originalPaths, List<String> pathData) {
        // One matrix scales every path about the origin, e.g. scaleX 2 and scaleY 0.5 move point
        // (10, 10) to (20, 5).
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY);
        List<Path> resized = new ArrayList<>();
        // The output keeps the input order; an empty list gives an empty list.
        for (Path original : originalPaths) {
            Path path = new Path(original);
            path.transform(matrix);
            resized.add(path);
        }
        return resized;
    }
}
