#!/usr/bin/env bash
# One-time machine setup: the Android resource tools Maven calls (Debian packages).
set -euo pipefail
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -q
  apt-get install -y -q aapt android-framework-res unzip
fi
