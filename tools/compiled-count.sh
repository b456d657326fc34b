#!/usr/bin/env bash
# Prints how many of the first commit's .java files are compiled: a file counts when the class it
# declares, under the name it has now if it was renamed, is in target/classes; a piece A.N.java counts
# once it is gone and A is compiled.
cd "$(dirname "$0")/.." || exit 1
first=$(git rev-list --max-parents=0 HEAD | tail -n 1)
declare -A renamed
while read -r _ old new; do
    renamed[$old]=$new
done < <(git diff -M --diff-filter=R --name-status "$first" HEAD -- src/main/java)
total=0 compiled=0
while read -r f; do
    total=$((total + 1))
    rel=${f#src/main/java/}
    dir=$(dirname "$rel") base=$(basename "$rel" .java)
    case "$base" in
        *.*) [ -e "$f" ] && continue; base=${base%%.*} ;;
        *) now=${renamed[$f]:-$f}; now=${now#src/main/java/}; dir=$(dirname "$now") base=$(basename "$now" .java) ;;
    esac
    [ -f "target/classes/$dir/$base.class" ] && compiled=$((compiled + 1))
done < <(git ls-tree -r --name-only "$first" -- src/main/java | grep '\.java$')
echo "compiled $compiled of $total first-commit source files"
