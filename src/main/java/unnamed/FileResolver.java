/*
 * Singleton that turns a picked LocalMedia item into a File. getFile tries the compressed,
 * original and cropped paths in that order. When none applies it uses the plain path, which it
 * first resolves through the content resolver with getRealPathFromUri on Android 10 and later.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import cn.elveno.app.base.AppApplication;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;

public final class FileResolver {
    @org.jetbrains.annotations.NotNull()
    public static final FileResolver INSTANCE = new FileResolver();
    
    private FileResolver() {
        super();
    }
    
    @org.jetbrains.annotations.NotNull()
    public final File getFile(@org.jetbrains.annotations.NotNull()
    LocalMedia fileMedia) {
        File file;
        // The first matching flag wins, so an item that is both compressed and cropped uses its
        // compressed path.
        if (fileMedia.isCompressed()) {
            file = new File(fileMedia.getCompressPath());
        } else if (fileMedia.isOriginal()) {
            file = new File(fileMedia.getOriginalPath());
        } else if (fileMedia.isCut()) {
            file = new File(fileMedia.getCutPath());
        } else if (Build.VERSION.SDK_INT >= 29) {
            // From Android 10 the path is a content uri that has to be resolved
            AppApplication application = AppApplication.Companion.getInstance();
            Uri uri = Uri.parse(fileMedia.getPath());
            file = new File(getRealPathFromUri(application, uri));
        } else {
            file = new File(fileMedia.getPath());
        }
        return file;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final String getRealPathFromUri(@org.jetbrains.annotations.NotNull()
    Context context, @org.jetbrains.annotations.NotNull()
    Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] projection = {"_data"};
            // Asks only for the _data column, which holds the file path.
            cursor = context.getContentResolver().query(contentUri, projection, null, null, null);
            // getColumnIndexOrThrow throws IllegalArgumentException when the result has no _data
            // column.
            int columnIndex = cursor.getColumnIndexOrThrow("_data");
            // A query with no rows yields an empty path string.
            if (!cursor.moveToFirst()) {
                return "";
            }
            return cursor.getString(columnIndex);
        } finally {
            // The cursor is closed on every exit, including the early return and thrown
            // exceptions.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
