/*
 * Lazily created singleton wrapping one SoundPool that holds one sound. init loads the sound, play
 * plays it, and release frees the pool and clears the instance so that getInstance builds a fresh
 * one.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.luck.picture.lib.R;

/**
 * 播放提示音的单例
 */
public class SoundPlayer {
    //单例模式
    public static SoundPlayer instance = null;

    public static SoundPlayer getInstance() {
        if (instance == null) {
            synchronized (SoundPlayer.class) {
                if (instance == null) {
                    instance = new SoundPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * 加载声音资源
     */
    public void init(Context context) {
        loadSound(context);
    }

    public SoundPool soundPool;
    public int soundId;

    public final void loadSound(Context context) {
        // The null check means repeated init calls load the sound only once.
        if (soundPool == null) {
            //第一个参数表示支持多媒体文件的最大量，第二个参数是流的类型，第三个参数是采样率转换器的品质
            soundPool = new SoundPool(1, AudioManager.STREAM_ALARM, 0);
            //第一个参数表示上下文，第二个参数则是资源文件（资源文件：res/raw，只能有小写字母，图片，数字和下划线，其它文件夹都不行）
            soundId = soundPool.load(context.getApplicationContext(), R.raw.picture_music, 1);
        }
    }

    public void play() {
        //soundID表示SoundPool对象成功加载的音频资源ID  volume=左右声道音量
        //loop=播放的循环次数，0为不循环，-1为永远循环  rate=播放的速率，范围0.5--2.0（0.5为一半的速率）
        if (soundPool != null) {
            // A loop value of 1 repeats the sound once, so it plays twice; the right channel, at
            // 0.5, is louder than the left at 0.1.
            soundPool.play(soundId, 0.1f, 0.5f, 0, 1, 1);
        }
    }

    public void release() {
        try {
            if (soundPool != null) {
                soundPool.release();
                soundPool = null;
            }
            // Clearing instance means the next getInstance creates a new player, which needs init
            // again before play makes any sound.
            instance=null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
