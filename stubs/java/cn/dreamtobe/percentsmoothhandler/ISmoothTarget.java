// Stand-in for PercentSmoothHandler's ISmoothTarget (cn.dreamtobe.percentsmoothhandler), which no
// registry serves: a view whose percent (0..1) can be set at once or moved to smoothly.
package cn.dreamtobe.percentsmoothhandler;

public interface ISmoothTarget {
    float getPercent();

    void setPercent(float percent);

    void setSmoothPercent(float percent);

    void setSmoothPercent(float percent, long durationMillis);
}
