#!/usr/bin/env python3
"""Put back into generated R.java the android: attrs that sanitize-res.py had to drop from
<declare-styleable>s (they are newer than API 29, e.g. android:lStar), using their real ids from
android-all's android.R$attr, so library code finding R.styleable.X_android_lStar keeps working.
usage: fix-styleables.py DROPPED_FILE ANDROID_ALL_JAR GEN_DIR"""
import re, subprocess, sys, glob
pairs = sorted(set(tuple(l.split()) for l in open(sys.argv[1]) if l.strip()))
if not pairs: sys.exit(0)
jav = subprocess.run(['javap', '-constants', '-cp', sys.argv[2], 'android.R$attr'], capture_output=True, text=True).stdout
ids = {m.group(1): int(m.group(2)) for m in re.finditer(r'int (\w+) = (-?\d+);', jav)}
for f in glob.glob(sys.argv[3] + '/**/R.java', recursive=True):
    s = open(f).read()
    for sty, attr in pairs:
        if attr not in ids: print(f'  no android.R.attr.{attr}'); continue
        m = re.search(r'public static final int\[\] %s = \{([^}]*)\};' % re.escape(sty), s)
        if not m: continue
        old = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(1))]
        new = sorted(old + [ids[attr]])
        s = s[:m.start(1)] + '\n            ' + ', '.join('0x%08x' % x for x in new) + '\n        ' + s[m.end(1):]
        def reindex(fm):
            return '%s = %d;' % (fm.group(1), new.index(old[int(fm.group(2))]))
        s = re.sub(r'(public static final int %s_\w+) = (\d+);' % re.escape(sty), reindex, s)
        s = s.replace('public static final int[] %s = {' % sty,
                      'public static final int %s_android_%s = %d;\n        public static final int[] %s = {' % (sty, attr, new.index(ids[attr]), sty), 1)
    open(f, 'w').write(s)
print('[fix-styleables] restored', ', '.join(f'{a}.{b}' for a, b in pairs))
