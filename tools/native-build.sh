#!/usr/bin/env bash
# Builds the native stand-ins (stubs/native/*.c) for this machine's architecture.
# They are plain stand-ins, not the renderer or the licence library: see the
# head of each C file.
#
# Usage: tools/native-build.sh <target dir>
#   writes <target dir>/native/lib<name>.so for
#   jni_glass_render_opengl_es2, jni_glass_render_opengl_es3,
#   jni_dynamic_glass_texture_es2, jni_dynamic_glass_texture_es3,
#   cryp_util, jni_common.
# Tests find them with -Djava.library.path=<target dir>/native.
# Needs gcc and a JDK (JAVA_HOME, or the javac on PATH).
set -euo pipefail

if [ $# -ne 1 ]; then
    echo "usage: $0 <target dir>" >&2
    exit 2
fi

here="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
src="$here/../stubs/native"
out="$1/native"

if [ -z "${JAVA_HOME:-}" ] || [ ! -f "$JAVA_HOME/include/jni.h" ]; then
    javac_path="$(command -v javac || true)"
    if [ -z "$javac_path" ]; then
        echo "native-build: no JAVA_HOME with include/jni.h and no javac on PATH" >&2
        exit 1
    fi
    JAVA_HOME="$(dirname "$(dirname "$(readlink -f "$javac_path")")")"
fi
if [ ! -f "$JAVA_HOME/include/jni.h" ]; then
    echo "native-build: $JAVA_HOME/include/jni.h not found" >&2
    exit 1
fi
CC="${CC:-gcc}"
if ! command -v "$CC" >/dev/null 2>&1; then
    echo "native-build: $CC not found (apt-get install gcc)" >&2
    exit 1
fi

mkdir -p "$out"
cflags=(-shared -fPIC -O2 -std=gnu11 -Wall -Wextra -fvisibility=hidden
        -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" -I"$src")

build() { # <library name> <source file>
    "$CC" "${cflags[@]}" -o "$out/lib$1.so.tmp" "$src/$2" -lpthread
    mv -f "$out/lib$1.so.tmp" "$out/lib$1.so"
}

build jni_glass_render_opengl_es2   glass_render.c
build jni_glass_render_opengl_es3   glass_render.c
build jni_dynamic_glass_texture_es2 dynamic_glass_texture.c
build jni_dynamic_glass_texture_es3 dynamic_glass_texture.c
build cryp_util                     cryp_util.c
build jni_common                    jni_common.c

echo "native-build: $(uname -m) stand-ins in $out"
