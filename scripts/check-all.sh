#!/usr/bin/env bash
# Compiles ALL of src/main/java (excluded-sources.txt ignored) plus stubs/ and prints the errors
# grouped by file. Usage: bash scripts/check-all.sh [path-prefix under src/main/java]
# Run it under the compile lock: flock /tmp/compile.lock bash scripts/check-all.sh app/chat/
# Output: target/check/kotlin.log, target/check/javac.log, target/check/summary.txt.
# Limits: kotlinc writes no classes when any Kotlin file has an error, so javac then reads the
# Kotlin classes of the last Maven build (target/classes): a Java file that uses a Kotlin class
# outside the build shows "cannot find symbol" for it until the Kotlin errors are gone.
# CHECK_SRC=<dir> / CHECK_STUBS=<dir> compile other trees instead of src/main/java / stubs (used to
# rebuild the list). CHECK_OUT=<dir> writes the output there instead of target/check. KOTLIN_BASE=<dir>
# of Kotlin classes compiled earlier: javac reads them first when kotlinc fails.
set -uo pipefail
cd "$(dirname "$0")/.."
filter=${1:-}
SRC=${CHECK_SRC:-src/main/java}
C=${CHECK_OUT:-target/check}
mkdir -p $C
MVN="mvn -B -q"

# Libraries, R and the AAR classes (target/classes), through the build's own steps.
flock target/.prepare.lock $MVN generate-sources dependency:build-classpath -Dmdep.outputFile=$C/cp.txt -Dmdep.excludeTypes=aar > $C/mvn.log 2>&1 || { echo "check-all: the build's prepare step failed: see $C/mvn.log"; exit 1; }
# Hold the prepare lock shared while compiling, so another check's prepare step waits to rewrite R.
exec {lk}>target/.prepare.lock; flock -s $lk
# The Kotlin compiler itself, as the build's plugin uses it.
kv=$(sed -n 's:.*<kotlin.version>\(.*\)</kotlin.version>.*:\1:p' pom.xml)
if [ ! -s $C/kotlinc-cp.txt ]; then
  mkdir -p $C/kc
  cat > $C/kc/pom.xml <<POM
<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>check</groupId><artifactId>kc</artifactId><version>1</version>
<dependencies><dependency><groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-compiler-embeddable</artifactId><version>$kv</version></dependency>
<dependency><groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-parcelize-compiler</artifactId><version>$kv</version></dependency></dependencies></project>
POM
  $MVN -f $C/kc/pom.xml dependency:build-classpath -Dmdep.outputFile=$PWD/$C/kotlinc-cp.txt > $C/mvn.log 2>&1 || { echo "check-all: no Kotlin compiler"; exit 1; }
fi
CP="$PWD/target/classes:$(cat $C/cp.txt)"
PARCELIZE=$HOME/.m2/repository/org/jetbrains/kotlin/kotlin-parcelize-compiler/$kv/kotlin-parcelize-compiler-$kv.jar
STUBS=${CHECK_STUBS:-stubs}
roots=("$SRC" "$STUBS" target/generated-sources/r)

echo "check-all: kotlinc over $SRC ..."
rm -rf $C/kotlin-classes; mkdir -p $C/kotlin-classes
t0=$(date +%s)
java -Xmx6g -cp "$(cat $C/kotlinc-cp.txt)" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
  -d $C/kotlin-classes -classpath "$CP" -jvm-target 17 -no-stdlib -no-reflect -nowarn \
  -Xnullability-annotations=@android.annotation:warn -Xplugin=$PARCELIZE "${roots[@]}" > $C/kotlin.log 2>&1
krc=$?
echo "check-all: kotlinc exit $krc in $(( $(date +%s) - t0 )) s"

if [ $krc = 0 ]; then KCP="$PWD/$C/kotlin-classes:$CP"; else KCP="${KOTLIN_BASE:+$KOTLIN_BASE:}$CP"; fi
echo "check-all: javac over $SRC ..."
rm -rf $C/java-classes; mkdir -p $C/java-classes
find "${roots[@]}" -name '*.java' > $C/java-files.txt
t0=$(date +%s)
javac -J-Xmx6g --release 17 -proc:none -nowarn -encoding UTF-8 -Xmaxerrs 100000 -Xlint:none \
  -d $C/java-classes -cp "$KCP" @$C/java-files.txt > $C/javac.log 2>&1
jrc=$?
echo "check-all: javac exit $jrc in $(( $(date +%s) - t0 )) s"

# Errors by file, paths relative to src/main/java (or stubs/).
{
  grep -E "^[^ ].*\.(kt|java):[0-9]+:[0-9]+: error:" $C/kotlin.log | sed "s|^$PWD/||; s|:[0-9]*:[0-9]*: error:.*||"
  grep -E '^[^ ].*\.java:[0-9]+: error:' $C/javac.log | sed "s|^$PWD/||; s|:[0-9]*: error:.*||"
} | sed "s|^$SRC/||; s|^$STUBS/|stubs/|" | sort | uniq -c | sort -k2 > $C/summary.txt
echo "check-all: $(wc -l < $C/summary.txt) files with errors ($(awk '{s+=$1} END {print s+0}' $C/summary.txt) errors); kotlinc exit $krc, javac exit $jrc"
[ $krc = 0 ] || echo "check-all: Kotlin has errors, so javac read old Kotlin classes from target/classes (see the limits above)"
if [ -n "$filter" ]; then
  awk -v f="$filter" 'index($2, f) == 1' $C/summary.txt
  echo "check-all: details: grep -h '$filter' $C/kotlin.log $C/javac.log"
else
  echo "check-all: per-file counts in $C/summary.txt; messages in $C/kotlin.log and $C/javac.log"
fi
