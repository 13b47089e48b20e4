package com.eldelia.opengl.render;

public final class R {

    private R() {
    }
}
