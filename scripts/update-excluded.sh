#!/usr/bin/env bash
# Rewrites excluded-sources.txt: starts from all of src/main/java and stubs/ and drops the files that have
# compile errors (Kotlin first, then Java) until the rest compiles. Run under the compile lock:
# flock /tmp/compile.lock bash scripts/update-excluded.sh
set -uo pipefail
cd "$(dirname "$0")/.."
B=target/boot-src S=target/boot-stubs
mkdir -p target; rm -rf $B $S; cp -al src/main/java $B; cp -al stubs $S
errs() { grep -E "$1" "$2" | sed "s|^$PWD/||; s|$3.*||" | sort -u; }
while :; do
  out=$(CHECK_SRC=$B CHECK_STUBS=$S bash scripts/check-all.sh 2>&1)
  echo "$out" | grep 'files with errors' || { echo "$out"; echo "update-excluded: no compile ran; list left as it was"; exit 1; }
  if ! echo "$out" | grep -q 'kotlinc exit 0'; then
    files=$(errs '^[^ ].*\.(kt|java):[0-9]+:[0-9]+: error:' target/check/kotlin.log ':[0-9]*:[0-9]*: error:')
  elif ! echo "$out" | grep -q 'javac exit 0'; then
    files=$(errs '^[^ ].*\.java:[0-9]+: error:' target/check/javac.log ':[0-9]*: error:')
  else break; fi
  src=$(echo "$files" | grep -E "^($B|$S)/")
  if [ -z "$src" ]; then
    echo "update-excluded: WARNING: errors outside src/main/java and stubs/ remain (the build fails until they are mended):"
    echo "$files" | head; break
  fi
  echo "$src" | xargs rm -f
done
comm -23 <(cd src/main/java && find . -name '*.java' -o -name '*.kt' | sed 's|^\./||' | LC_ALL=C sort) \
         <(cd $B && find . -name '*.java' -o -name '*.kt' | sed 's|^\./||' | LC_ALL=C sort) > excluded-sources.txt
comm -23 <(cd stubs && find . -name '*.java' -o -name '*.kt' | sed 's|^\./|stubs/|' | LC_ALL=C sort) \
         <(cd $S && find . -name '*.java' -o -name '*.kt' | sed 's|^\./|stubs/|' | LC_ALL=C sort) >> excluded-sources.txt
rm -rf $B $S
echo "update-excluded: $(wc -l < excluded-sources.txt) files excluded"
