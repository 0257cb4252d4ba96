// Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide, JitPack only): handle of a shown guide.
package com.app.hubert.guide.core;

public class Controller {

    Controller() {
    }

    public void remove() {
    }
}
