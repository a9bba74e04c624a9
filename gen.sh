set -e
c=target/classes; g=target/r/com/elnevik/tiyu/databinding; S=; P=
mkdir -p $g target/aar
for f in $(sed -n 's/.*\\:aar=//p' target/deps); do
  o=target/aar/${f##*/}; unzip -qo $f -d $o; unzip -qo $o/classes.jar -d $c
  if [ -d $o/res ]; then find $o/res -name 'values*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +; S="$S -S $o/res"; fi
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $o/AndroidManifest.xml)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S --extra-packages ${P#:} -I /usr/share/android-framework-res/framework-res.apk -J target/r -F target/app.ap_
for l in src/main/res/layout/*; do
  b=$(basename $l .xml); n=$(echo $b | sed -E 's/(^|_)(.)/\U\2/g')Binding; v=$(sed -En 's/<([A-Za-z.]*) .*@\+id\/([A-Za-z]*).*/\1 \2/p' $l)
  echo "package com.elnevik.tiyu.databinding;import android.view.*;import android.widget.*;public final class $n{private final View r;public View getRoot(){return r;}
public static $n inflate(LayoutInflater i){return new $n(i.inflate(com.elnevik.tiyu.R.layout.$b,null));}
$(echo "$v" | sed -E 's/(.*) (.*)/public final \1 \2;/')
private $n(View v){r=v;$(echo "$v" | sed -E 's/.* (.*)/\1=v.findViewById(com.elnevik.tiyu.R.id.\1);/')}}" > $g/$n.java
done
javac -cp $(sed -n 's/.*android-all\\:jar=//p' target/deps):$c -d $c $(find target/r -name '*.java')
