package app.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.calrefen.bebektakibi.R;

/**
 * Fills the "jsonAyarlari" preferences with the ad settings that DAO reads. There is no remote
 * config server here, so the values come from the app's integer resources, which keep the Ad
 * Manager ads switched off.
 */
public class RemoteConfigTask {

    private final Context context;

    public RemoteConfigTask(Context context) {
        this.context = context;
    }

    /**
     * Writes every key at once, so a caller that reads "jsonAyarlari" right after this call sees
     * them.
     */
    public void execute() {
        Resources res = context.getResources();
        SharedPreferences.Editor editor = context.getSharedPreferences("jsonAyarlari", Context.MODE_PRIVATE).edit();
        editor.putInt("admanager_reklamlari_acikmi", res.getInteger(R.integer.admanager_reklamlari_acikmi));
        editor.putInt("reklam_banner50_admanager", res.getInteger(R.integer.reklam_banner50_admanager));
        editor.putInt("reklam_banner100_admanager", res.getInteger(R.integer.reklam_banner100_admanager));
        editor.putInt("reklam_banner250_admanager", res.getInteger(R.integer.reklam_banner250_admanager));
        editor.putInt("reklam_interstitial_admanager", res.getInteger(R.integer.reklam_interstitial_admanager));
        editor.putInt("reklam_sikligi", res.getInteger(R.integer.reklam_sikligi));
        editor.commit();
    }
}
