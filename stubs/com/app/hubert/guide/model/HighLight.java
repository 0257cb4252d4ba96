// Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide, JitPack only): highlight shapes.
package com.app.hubert.guide.model;

public interface HighLight {
    enum Shape {
        ROUND_RECTANGLE
    }
}
