#!/usr/bin/env python3
"""Make AAR res/ compilable by aapt v1 against API 29 framework-res.apk (in place).
 - aapt2-only <id name="x"/>              -> <item name="x" type="id"/>
 - top-level values entries (color, style, ...) that reference an android: resource missing
   from framework-res.apk (API 31+ system_* colors, android:lStar ...) are dropped, so the
   entry of a lower qualifier (e.g. values/) is used instead
 - <attr name="android:X"/> children of <declare-styleable> with X missing are dropped and
   written to target/dropped-android-attrs.txt (styleable, attr) for fix-styleables.py
usage: sanitize-res.py FW_NAMES_FILE DROPPED_OUT RES_DIR..."""
import re, sys, os, glob
fw = set(open(sys.argv[1]).read().split())
dropped_out = open(sys.argv[2], 'w')
REF = re.compile(r'(?:\?|@)\+?android:(?:([a-z]+)/)?([A-Za-z_0-9.]+)|(?<![\w:])android:([A-Za-z_0-9]+)(?=["\s/>])')
def missing_refs(text):
    out = []
    for m in REF.finditer(text):
        if m.group(3):   # android:foo as a name (attr in styles / styleables)
            n = 'android:attr/' + m.group(3)
        else:
            typ = m.group(1) or 'attr'
            n = f'android:{typ}/{m.group(2)}'
        if n not in fw: out.append(n)
    return out
TOP = re.compile(r'(\n?[ \t]*<(?P<tag>[a-zA-Z-]+)\b[^>]*?(?:/>|>.*?</(?P=tag)>))', re.S)
changed = 0
for resdir in sys.argv[3:]:
    for f in glob.glob(os.path.join(resdir, 'values*', '*.xml')):
        s = open(f, encoding='utf-8').read()
        orig = s
        v = re.search(r'-v(\d+)(?:-|$)', os.path.basename(os.path.dirname(f)))
        newer_folder = bool(v and int(v.group(1)) >= 30)
        s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', s)
        if missing_refs(s.split('<resources', 1)[-1].split('>', 1)[-1]):
            head, body = s.split('<resources', 1)
            attrs, body = body.split('>', 1)
            body, tail = body.rsplit('</resources>', 1)
            def fix(m):
                el = m.group(1)
                if m.group('tag') == 'declare-styleable':
                    sname = re.search(r'name="([^"]+)"', el).group(1)
                    def fix_attr(a):
                        name = a.group(1)
                        if name.startswith('android:') and 'android:attr/' + name[8:] not in fw:
                            dropped_out.write(f'{sname} {name[8:]}\n'); return ''
                        return a.group(0)
                    return re.sub(r'\n?[ \t]*<attr name="([^"]+)"\s*/>', fix_attr, el)
                miss = missing_refs(el)
                if miss and m.group('tag') == 'style' and not newer_folder:
                    # base-folder style: keep it, drop only the items that need newer framework attrs
                    return re.sub(r'\n?[ \t]*<item\b[^>]*>.*?</item>', lambda i: '' if missing_refs(i.group(0)) else i.group(0), el, flags=re.S)
                if miss:
                    nm = re.search(r'name="([^"]+)"', el)
                    print('  drop %s: <%s %s> (%s)' % (os.path.relpath(f, resdir), m.group('tag'), nm.group(1) if nm else '', miss[0]))
                    return ''
                return el
            body = TOP.sub(fix, body)
            s = head + '<resources' + attrs + '>' + body + '</resources>' + tail
        if s != orig:
            open(f, 'w', encoding='utf-8').write(s); changed += 1
# file resources (drawable, layout, xml, color ...): a file in a -v30+ folder that needs newer
# framework resources is deleted when the same file exists in another folder of its type (the
# lower-API variant then serves); otherwise the offending attributes are stripped.
ATTR_NAME = re.compile(r'\s+android:([A-Za-z_0-9]+)\s*=\s*"([^"]*)"')
VAL_REF = re.compile(r'[@?]\+?android:(?:([a-z]+)/)?([A-Za-z_0-9.]+)')
def bad_attr(name, value):
    if 'android:attr/' + name not in fw: return True
    for m in VAL_REF.finditer(value):
        if f'android:{m.group(1) or "attr"}/{m.group(2)}' not in fw: return True
    return False
for resdir in sys.argv[3:]:
    for f in glob.glob(os.path.join(resdir, '*', '*.xml')):
        folder = os.path.basename(os.path.dirname(f))
        if folder.startswith('values'): continue
        s = open(f, encoding='utf-8').read()
        bad = [m for m in ATTR_NAME.finditer(s) if bad_attr(m.group(1), m.group(2))]
        if not bad: continue
        ver = re.search(r'-v(\d+)(?:-|$)', folder)
        typ = folder.split('-')[0]
        others = [g for g in glob.glob(os.path.join(resdir, typ + '*', os.path.basename(f))) if g != f]
        if ver and int(ver.group(1)) >= 30 and others:
            os.remove(f); changed += 1
            print('  delete %s/%s (%s)' % (folder, os.path.basename(f), bad[0].group(0).strip()))
        else:
            s2 = ATTR_NAME.sub(lambda m: '' if bad_attr(m.group(1), m.group(2)) else m.group(0), s)
            open(f, 'w', encoding='utf-8').write(s2); changed += 1
            print('  strip %s/%s: %s' % (folder, os.path.basename(f), ', '.join(sorted(set(m.group(0).strip() for m in bad)))))
print(f'[sanitize-res] rewrote {changed} files')
