#!/bin/sh
# Setup of the rooted-device stand-in (run as root): MovieScreen reads /proc through
# /system/bin/cat, made here a link to this machine's cat.
mkdir -p /system/bin && ln -sf "$(command -v cat)" /system/bin/cat
