#!/usr/bin/env bash
# Called by Maven at compile (exec-maven-plugin); args: <build.dir> <kotlinc class path> <compile class path> <kotlinc args...>
# kotlinc writes to its own folder (it leaves its output folder off the class path, and the unpacked AAR
# classes are in <build.dir>/classes); its classes are then copied beside javac's.
set -euo pipefail
T=$1; KCP=$2; CP=$3; shift 3
if [ -z "$(find "$T/app-src" -name '*.kt' -print -quit)" ]; then echo "kotlinc: no Kotlin sources"; exit 0; fi
rm -rf "$T/kotlin-classes"
java -cp "$KCP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -classpath "$CP" -d "$T/kotlin-classes" "$@"
cp -r "$T/kotlin-classes/." "$T/classes/"
