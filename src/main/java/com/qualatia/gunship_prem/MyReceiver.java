/*
 * Broadcast receiver that turns an incoming intent into a notification. The text comes from the
 * "message" extra, the id from the "id" extra (default 0), and the title from the app name
 * resource. On API 26 and later it first makes sure channel "1" exists and uses the platform
 * builder. Below that it uses NotificationCompat and adds the large icon and accent colour only
 * from API 21. Tapping the notification opens MainActivity through a PendingIntent built by
 * SdkHelper.
 */
package com.qualatia.gunship_prem;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.tornelor.fast.utils.SdkHelper;

public class MyReceiver extends BroadcastReceiver {

    /**
     * Shared by createNotificationChannel and the API 26+ builder; both must use the same id or
     * the notification targets a channel that was never created.
     */
    static String channelID = "1";
    static String channelName = "Gunship Strike";

    private static int notificationCount = 0;

    /**
     * Parsed by Color.parseColor on each broadcast; a string it cannot parse throws
     * IllegalArgumentException inside onReceive.
     */
    String ColorStr = "#53c95b";

    @Override
    public void onReceive(Context context, Intent intent) {

        // Null when the sender omits the extra; the notification is then built with null content
        // text.
        String text = intent.getStringExtra("message");

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Oreo (26) and later need a notification channel
            createNotificationChannel(notificationManager);

            Notification.Builder builder=new Notification.Builder(context,channelID);

            builder.setAutoCancel(true);

            Intent contentIntent = new Intent(context,MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already on top instead of stacking a
            // new one; the pre-26 branch does not set these flags.
            contentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingContentIntent = SdkHelper.getPendingActivity(context, 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // Equal ids replace each other: two broadcasts without an id both get 0, so the second
            // notification overwrites the first.
            int id = intent.getIntExtra("id", 0);

            String title = context.getResources().getString(R.string.app_name);

            // Here the large icon is rasterized from the drawable through getBitmapFromDrawable,
            // while the API 21–25 branch decodes it with BitmapFactory.
            builder.setSmallIcon(R.mipmap.app_icon_mipmap)
                    .setLargeIcon(getBitmapFromDrawable(context.getResources().getDrawable(R.mipmap.ic_launcher)))
                    .setContentIntent(pendingContentIntent)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setColor(Color.parseColor(ColorStr));

            notificationManager.notify(id,builder.build());
            Log.i("Notification","onReceive"+text);
        } else {
            // Before Oreo (26)
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setAutoCancel(true);

            Intent contentIntent = new Intent(context,MainActivity.class);
            PendingIntent pendingContentIntent =  SdkHelper.getPendingActivity(context, 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            int id = intent.getIntExtra("id", 0);

            String title = context.getResources().getString(R.string.app_name);

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){

                builder.setSmallIcon(R.mipmap.app_icon_mipmap)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                        .setContentIntent(pendingContentIntent)
                        .setContentTitle(title)
                        .setContentText(text)
                        .setColor(Color.parseColor(ColorStr));

                notificationManager.notify(id,builder.build());

            }else {
                // Below API 21 the launcher icon serves as small icon, with no large icon and no
                // colour.
                builder.setSmallIcon(R.mipmap.ic_launcher)
                        .setContentIntent(pendingContentIntent)
                        .setContentTitle(title)
                        .setContentText(text);
                notificationManager.notify(id,builder.build());
            }

            Log.i("Notification","onReceive"+text);
        }
    }

    /**
     * Looks up the channel first and creates the high-importance channel only when none exists, so
     * later broadcasts skip creation.
     */
    private void createNotificationChannel(NotificationManager notificationManager){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = notificationManager.getNotificationChannel(channelID);
            if(channel == null) {
                NotificationChannel newChannel = new NotificationChannel(channelID, channelName, NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(newChannel);
            }
        }
    }

    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        // Sized to the drawable's intrinsic width and height; createBitmap throws if either is
        // zero or negative, for example a drawable reporting -1 because it has no intrinsic size.
        final Bitmap bmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bmp);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bmp;
    }
}
