// Stand-in for the Agora voice SDK 3.x (io.agora.rtc.IAudioEffectManager): sound effects of the channel.
package io.agora.rtc;

public interface IAudioEffectManager {
    int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain,
                   boolean publish);

    int setEffectsVolume(double volume);

    int stopAllEffects();
}
