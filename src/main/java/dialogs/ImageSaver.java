package dialogs;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps a copy of a picked (cropped) profile picture in the app's private files folder.
 */
public class ImageSaver {

    /**
     * Copies the image behind uri to files/profil_resmi.jpg, replacing any earlier copy. A URI
     * that cannot be opened throws to the caller.
     */
    public static void save(Context context, Uri uri) throws IOException {
        File target = new File(context.getFilesDir(), "profil_resmi.jpg");
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Resim açılamadı: " + uri);
        }
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
