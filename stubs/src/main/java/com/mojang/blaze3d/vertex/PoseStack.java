// Stand-in for Minecraft's PoseStack: a stack of 2D translate and scale poses (z is ignored).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<double[]> stack = new ArrayDeque<>();
    private double[] pose = {0, 0, 1, 1};

    public void pushPose() {
        stack.push(pose.clone());
    }

    public void popPose() {
        pose = stack.pop();
    }

    public void translate(double x, double y, double z) {
        pose[0] += x * pose[2];
        pose[1] += y * pose[3];
    }

    public void scale(float x, float y, float z) {
        pose[2] *= x;
        pose[3] *= y;
    }

    /**
     * Rounds to whole pixels; the real PoseStack keeps float matrices instead.
     */
    public int x(int x) {
        return (int) Math.round(pose[0] + x * pose[2]);
    }

    public int y(int y) {
        return (int) Math.round(pose[1] + y * pose[3]);
    }
}
