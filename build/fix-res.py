"""Rewrites the libraries' res/ folders so that Debian's aapt 1 (Android 10) takes them."""
import os, re, shutil, sys

root = sys.argv[1]
macros = {}
for lib in os.listdir(root):
    for dirpath, _, files in os.walk(os.path.join(root, lib, 'res')):
        for f in files:
            if f.endswith('.xml'):
                for m in re.finditer(r'<macro name="([^"]*)">([^<]*)</macro>', open(os.path.join(dirpath, f), encoding='utf-8').read()):
                    macros[m.group(1)] = m.group(2).strip()
for lib in os.listdir(root):
    res = os.path.join(root, lib, 'res')
    if not os.path.isdir(res):
        continue
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)$', d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    for dirpath, _, files in os.walk(res):
        for f in files:
            if not f.endswith('.xml'):
                continue
            p = os.path.join(dirpath, f)
            s = t = open(p, encoding='utf-8').read()
            t = re.sub(r'<macro\b[^>]*>.*?</macro>', '', t, flags=re.S)
            for _ in range(3):
                t = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros[m.group(1)], t)
            t = re.sub(r'<macro\b[^>]*/>', '', t)
            t = re.sub(r'<id name="([^"]*)"\s*/>', r'<item name="\1" type="id"/>', t)
            t = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]*")', r'<attr \1', t)
            t = re.sub(r'(<attr\s+name="android:[^"]*")\s+format="[^"]*"', r'\1', t)
            t = re.sub(r'<dimen name="([^"]*)">[^<]*%</dimen>', r'<item name="\1" type="dimen" format="float">0.3</item>', t)
            t = re.sub(r'\s*android:lStar="[^"]*"', '', t)
            t = re.sub(r'<item name="android:lStar"[^<]*</item>', '', t)
            # API 29 has no android:lStar; a local attr keeps the styleable field's name (app res declares it)
            t = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar"/>', t)
            if 'values' not in os.path.basename(dirpath):
                t = t.replace('"@id/', '"@+id/')
            if t != s:
                open(p, 'w', encoding='utf-8').write(t)
