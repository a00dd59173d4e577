package oblaria.core.api.provider.query;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

/**
 * 通过ContentProvider查询ID
 */
public class ProviderIdQuery {

    public Context context;


    public ProviderIdQuery(Context context) {
        this.context = context;
    }

    /**
     * Sources 1 and 2 append the given package name to their base URI, while sources 0 and 4 use a
     * fixed URI.
     */
    public String queryId(int source, String packageName) {
        Uri uri = null;
        switch (source) {
            case 0:
                uri = Uri.parse(HexDecryptUtils.decrypt(new byte[]{}, 62));
                break;
            case 1:
                uri = Uri.parse(HexDecryptUtils.decrypt(new byte[]{}, 94) + packageName);
                break;
            case 2:
                uri = Uri.parse(HexDecryptUtils.decrypt(new byte[]{}, 178) + packageName);
                break;
            case 4:
                uri = Uri.parse(Base64DecryptUtils.decrypt(new byte[]{}, 85));
                break;
        }
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        String content = null;
        if (cursor != null) {
            // Only the first row is read, and any further rows are ignored. When there is no row,
            // null is returned.
            if (cursor.moveToNext()) {
                String column = Base64DecryptUtils.decrypt(new byte[]{}, 200);
                content = cursor.getString(cursor.getColumnIndex(column));
            }
            cursor.close();
        } else {
            Log.d(HexDecryptUtils.decrypt(new byte[]{}, 177), HexDecryptUtils.decrypt(new byte[]{}, 212));
        }
        return content;
    }
}
