/*
 * Probes the microphone by opening a 44.1 kHz mono 16-bit AudioRecord, starting it and reading one
 * minimum-size buffer of samples. Each outcome returns one of the documented codes, and the
 * recorder is released before every return.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * 麦克风硬件检测，检测录音流程可否执行
 */
public class MicrophoneProbe {

    /**
     * @return 1:正常 <br>-1：麦克风当前被占用 <br>-2：录音没有权限
     */
    public static int checkMicrophone() {
        int sampleRate = 44100;
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // The recorder's internal buffer is a hundred times the minimum size, while each probe
        // read fills only one minimum-size buffer.
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT,
                44100,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize * 100);

        // 开始录音，不能正常执行。代表麦克风没有权限或者麦克风存在被占用等问题。
        short[] buffer = new short[bufferSize];
        try {
            audioRecord.startRecording();
        } catch (Exception e) {
            audioRecord.release();
            // If startRecording throws, the recorder has not started, so it is only released
            // before returning -2.
            return -2;
        }
        // Recording can start without throwing yet not be in the recording state. This case is
        // reported as -1 rather than -2.
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.stop();
            audioRecord.release();
            return -1;
        }
        // 读取一段数据。读取失败代表麦克风没有权限或者麦克风存在被占用等问题。
        int readSize = audioRecord.read(buffer, 0, buffer.length);
        // A read of zero samples or a negative error code counts as a failure.
        if (readSize <= 0) {
            audioRecord.stop();
            audioRecord.release();
            return -2;
        }
        audioRecord.stop();
        audioRecord.release();
        return 1;
    }
}
