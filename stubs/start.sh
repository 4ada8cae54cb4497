#!/usr/bin/env bash
# The README start command: the stand-in phone (stubs/java/stubs/DeviceRunner) opens the app's
# launcher against the school-server stand-in and performs the given steps, e.g.
#   stubs/start.sh "tap:缴费查询" "tap:住宿费" back back
# (also "type:<id name or hint>=<text>" and "swipe:left|right|down|up")
set -e
cd "$(dirname "$0")/.."
mkdir -p target
printf '%s\n' "$@" > target/steps.txt
mvn -B -q test -Dtest=DeviceRunner -Dsurefire.failIfNoSpecifiedTests=false -Dsteps.file=target/steps.txt \
  -Dsurefire.useFile=false -DtrimStackTrace=true 2>&1 | grep -v -E '^(\[|WARNING|SLF4J)' || true
